/*
 * Reads a store's order report. The three counts and errorCode are taken from the top level on
 * every call. On errorCode "0", two arrays are parsed: "ordersList" into List entries and
 * "goodsList" into GoodsList entries. Any other code sets errorMsg instead. Goods_ID is the only
 * field the two entry types have in common.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_GetStoreOrderList extends JsonData {
	public String errorMsg, errorCode;
	public String TotalCount;
	public String UnUsedCount;
	public String UsedCount;
	public ArrayList<List> list = new ArrayList<List>();
	public ArrayList<GoodsList> goodslist = new ArrayList<GoodsList>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode = getJsonString(json, "errorCode");
		// The counts are read before the status check, so TotalCount, UnUsedCount and UsedCount
		// are filled even when the request fails.
		TotalCount = getJsonString(json, "TotalCount");
		UnUsedCount = getJsonString(json, "UnUsedCount");
		UsedCount = getJsonString(json, "UsedCount");
		if (errorCode.equals("0")) {// 订单列表
			getJsonArray(json, "ordersList", List.class, list);
			getJsonArray(json, "goodsList", GoodsList.class, goodslist);
		} else {// 未查询到信息，错误信息
			errorMsg = getJsonString(json, "errorMsg");
		}
	}

	/**
	 * A per-goods sales line from goodsList: id, name and SaleCount, all kept as strings.
	 */
	public static class GoodsList {
		public String Goods_ID;
		public String Goods_Name;
		public String SaleCount;

		public GoodsList(JSONObject jso) throws Exception {
			Goods_ID = getJsonString(jso, "Goods_ID");
			Goods_Name = getJsonString(jso, "Goods_Name");
			SaleCount = getJsonString(jso, "SaleCount");
		}
	}

	/**
	 * One order from ordersList. It combines the goods ordered, the order number, count, total
	 * price, use state and meal date, and the ordering user's id, name, phone and creation time.
	 */
	public static class List {
		public String Goods_ID;
		public String Goods_Name;
		public String Goods_Thumb;
		public String Order_ID;
		public String Order_Num;
		public String Goods_Count;
		public String Order_TotalPrice;
		public String Order_UseState;
		public String Meals_Date;
		public String Order_UserEuid;
		public String Order_UserName;
		public String Order_UserPhone;
		public String Order_CreateTime;

		public List(JSONObject jso) throws Exception {
			Goods_ID = getJsonString(jso, "Goods_ID");
			Goods_Name = getJsonString(jso, "Goods_Name");
			Goods_Thumb = getJsonString(jso, "Goods_Thumb");
			Order_ID = getJsonString(jso, "Order_ID");
			Order_Num = getJsonString(jso, "Order_Num");
			Goods_Count = getJsonString(jso, "Goods_Count");
			Order_TotalPrice = getJsonString(jso, "Order_TotalPrice");
			Order_UseState = getJsonString(jso, "Order_UseState");
			Meals_Date = getJsonString(jso, "Meals_Date");
			Order_UserEuid = getJsonString(jso, "Order_UserEuid");
			Order_UserName = getJsonString(jso, "Order_UserName");
			Order_UserPhone = getJsonString(jso, "Order_UserPhone");
			Order_CreateTime = getJsonString(jso, "Order_CreateTime");
		}
	}
}
