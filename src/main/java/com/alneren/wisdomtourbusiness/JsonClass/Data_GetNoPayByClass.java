/*
 * Reads totals and a list of entries for a class, with no status check. AllAmount and AllPayAmount
 * come from the nested "Amount" object, then the "list" array fills List.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_GetNoPayByClass extends JsonData {
	public String AllAmount;
	public String AllPayAmount;
	public ArrayList<List> list = new ArrayList<Data_GetNoPayByClass.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		// This parse runs first, so text under "Amount" that is not a JSON object makes build
		// throw before the list is read.
		JSONObject jso = new JSONObject(getJsonString(json, "Amount"));
		AllAmount = getJsonString(jso, "AllAmount");
		AllPayAmount = getJsonString(jso, "AllPayAmount");
		getJsonArray(json, "list", List.class, list);
	}

	public static class List {
		public String Si_Euid;
		public String Si_XM_CName;
		public String SD_Name;

		public List(JSONObject json) throws Exception {
			Si_Euid = getJsonString(json, "Si_Euid");
			Si_XM_CName = getJsonString(json, "Si_XM_CName");
			SD_Name = getJsonString(json, "SD_Name");
		}
	}
}
