/*
 * Parses a department breakdown response into per-class rows. The "DetailList" array is read only
 * when errorCode is "0", and errorMsg is read afterwards on both paths.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_DeptDetail extends JsonData {
	public String errorMsg, errorCode;
	public ArrayList<List> list = new ArrayList<Data_DeptDetail.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode = getJsonString(json, "errorCode");
		if (errorCode.equals("0")) { // 成功
			getJsonArray(json, "DetailList", List.class, list);
		}
		errorMsg = getJsonString(json, "errorMsg");
	}

	public static class List {
		public String RowNum;
		public String ClassID;
		public String ClassName;
		public String StudentCount;
		public String StudentTotalPrice;

		/**
		 * Each row copies its class ID, class name, student count, total price and row number from
		 * one DetailList element.
		 */
		public List(JSONObject json) throws Exception {
			ClassID = getJsonString(json, "ClassID");
			ClassName = getJsonString(json, "ClassName");
			StudentCount = getJsonString(json, "StudentCount");
			StudentTotalPrice = getJsonString(json, "StudentTotalPrice");
			RowNum = getJsonString(json, "RowNum");
		}
	}
}
