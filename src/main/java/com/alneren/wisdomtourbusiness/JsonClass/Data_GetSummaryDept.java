/*
 * Reads a department summary. When result equals "true" in any letter case, the totals come from
 * the nested "Amount" object and the rows from the "list" array. Otherwise only errorMsg is set
 * and the totals stay unset.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_GetSummaryDept extends JsonData {
	public String AllAmount;// 所有缴费金额 总订单金额
	public String AllPayAmount;// 所有已缴费金额 已付金额
	public String result, errorMsg;
	public ArrayList<List> list = new ArrayList<Data_GetSummaryDept.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		result = getJsonString(json, "result");
		if (result.equalsIgnoreCase("true")) {
			// Amount is parsed before the array, so a malformed Amount makes build throw with list
			// still empty.
			JSONObject jso = new JSONObject(getJsonString(json, "Amount"));
			AllAmount = getJsonString(jso, "AllAmount");
			AllPayAmount = getJsonString(jso, "AllPayAmount");
			getJsonArray(json, "list", List.class, list);
		} else {
			errorMsg = getJsonString(json, "errorMsg");
		}
	}

	public static class List {
		public String RowNum;
		public String RowID;
		public String Name;
		public String TotalCount; // 订单册数
		public String PayCount; // 已付册数

		/**
		 * Each row also carries RowNum and RowID beside the name and the two counts.
		 */
		public List(JSONObject json) throws Exception {
			RowNum = getJsonString(json, "RowNum");
			RowID = getJsonString(json, "RowID");
			Name = getJsonString(json, "Name");
			TotalCount = getJsonString(json, "TotalCount");
			PayCount = getJsonString(json, "PayCount");
		}
	}
}
