/*
 * Reads a power lookup response. When result equals "true" in any letter case, PowerNo and
 * PowerName come from the top level and the SD_ fields from the nested "PowerSchoolDept" object;
 * otherwise only errorMsg is set.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_GetPower extends JsonData {
	public String result, errorMsg;
	public String PowerNo, PowerName;
	public String SD_ID, SD_Code, SD_Name;
	public ArrayList<List> list = new ArrayList<Data_GetPower.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		result = getJsonString(json, "result");
		if (result.equalsIgnoreCase("true")) {
			PowerNo = getJsonString(json, "PowerNo");
			PowerName = getJsonString(json, "PowerName");
			// The department data is parsed again from the text under PowerSchoolDept. A value
			// that is not a JSON object makes build throw before the SD_ fields are set.
			JSONObject jso = new JSONObject(getJsonString(json, "PowerSchoolDept"));
			SD_ID = getJsonString(jso, "SD_ID");
			SD_Code = getJsonString(jso, "SD_Code");
			SD_Name = getJsonString(jso, "SD_Name");
		} else {
			errorMsg = getJsonString(json, "errorMsg");
		}

	}

	public static class List {
		public String SD_ID;
		public String SD_Code;
		public String SD_Name;

		public List(JSONObject json) throws Exception {
			SD_ID = getJsonString(json, "SD_ID");
			SD_Code = getJsonString(json, "SD_Code");
			SD_Name = getJsonString(json, "SD_Name");
		}
	}
}
