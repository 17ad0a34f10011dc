/*
 * Reads a class name list whose status is a "result" string. Any letter case of "true" (e.g.
 * "TRUE") fills List entries from the "list" array; anything else sets errorMsg.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_GetClassList extends JsonData {
	public String result, errorMsg;
	/**
	 * Left empty whenever result is not true.
	 */
	public ArrayList<List> list = new ArrayList<Data_GetClassList.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		result = getJsonString(json, "result");
		if (result.equalsIgnoreCase("true")) {
			getJsonArray(json, "list", List.class, list);
		} else {
			errorMsg = getJsonString(json, "errorMsg");
		}

	}

	public static class List {
		public String Ci_ClassName;

		public List(JSONObject json) throws Exception {
			Ci_ClassName = getJsonString(json, "Ci_ClassName");
		}
	}
}
