/*
 * Reads a per-class summary that has no status field. The nested "Amount" object supplies the two
 * totals, and the "list" array supplies one entry per class with its ordered and paid counts.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_GetSummaryClass extends JsonData {
	public String AllAmount;// 所有缴费金额 总订单金额
	public String AllPayAmount;// 所有已缴费金额 已付金额
	public ArrayList<List> list = new ArrayList<Data_GetSummaryClass.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		// If the Amount text is not a JSON object, build throws here, before list is filled.
		JSONObject jso = new JSONObject(getJsonString(json, "Amount"));
		AllAmount = getJsonString(jso, "AllAmount");
		AllPayAmount = getJsonString(jso, "AllPayAmount");
		getJsonArray(json, "list", List.class, list);
	}

	public static class List {
		public String Name; // 班级名称
		public String TotalCount; // 订单册数
		public String PayCount; // 已付册数

		public List(JSONObject json) throws Exception {
			Name = getJsonString(json, "Name");
			TotalCount = getJsonString(json, "TotalCount");
			PayCount = getJsonString(json, "PayCount");
		}
	}
}
