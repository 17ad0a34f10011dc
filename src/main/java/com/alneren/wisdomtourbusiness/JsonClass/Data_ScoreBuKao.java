/*
 * Parses a make-up exam reply whose "list" value is itself a JSON object. That object holds the
 * make-up time, comment, enroll time, conduct, and a makeupInfo array of course-name and result
 * pairs.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_ScoreBuKao extends JsonData {
	public String errorCode;
	public String errorMsg;
	public String makeupTime;
	public String comment;
	public String enrollTime;
	public String conduct;
	public ArrayList<List> list = new ArrayList<List>();
	public static class List {
		public String CC_Name;
		public String MARD_Results;
		public List(JSONObject json) throws Exception {
			CC_Name = getJsonString(json, "CC_Name");
			MARD_Results = getJsonString(json, "MARD_Results");
		}

	}

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode = getJsonString(json, "errorCode");
		errorMsg = getJsonString(json, "errorMsg");
		// The "list" value is read as text and parsed again, so it must be a JSON object, not an
		// array. errorCode is not checked before this.
		JSONObject jsonOb = new JSONObject(getJsonString(json, "list"));
		makeupTime = getJsonString(jsonOb, "makeupTime");
		comment = getJsonString(jsonOb, "comment");
		enrollTime = getJsonString(jsonOb, "enrollTime");
		conduct = getJsonString(jsonOb, "conduct");
		getJsonArray(jsonOb, "makeupInfo", List.class, list);
	}

}
