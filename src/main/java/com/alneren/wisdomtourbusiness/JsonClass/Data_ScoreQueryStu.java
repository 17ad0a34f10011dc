/*
 * Parses a score reply into errorCode, errorMsg, and a list of course-name and overall-result
 * pairs taken from the "list" array.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_ScoreQueryStu extends JsonData {
	public String errorCode;
	public String errorMsg;
	public ArrayList<List> list = new ArrayList<List>();
	public static class List {
		public String CC_Name;
		public String AF_GeneralResults;
		public List(JSONObject json) throws Exception {
			CC_Name = getJsonString(json, "CC_Name");
			AF_GeneralResults = getJsonString(json, "AF_GeneralResults");
		}

	}

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode = getJsonString(json, "errorCode");
		errorMsg = getJsonString(json, "errorMsg");
		// errorCode is not checked here; callers decide from it whether list holds results.
		getJsonArray(json, "list", List.class, list);
	}

}
