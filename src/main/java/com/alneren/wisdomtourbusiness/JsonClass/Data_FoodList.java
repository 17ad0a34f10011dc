/*
 * Parses the goods listing response. errorCode and servicePhone are read up front, so servicePhone
 * is available even on failure. The "list" array then fills List entries on "0", and errorMsg is
 * read otherwise.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

// 查询所有商品的接口
public class Data_FoodList extends JsonData {
	public String errorMsg, errorCode, servicePhone;
	/**
	 * Stays empty when errorCode is not "0", since the array is read only on success.
	 */
	public ArrayList<List> list = new ArrayList<Data_FoodList.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode = getJsonString(json, "errorCode");
		servicePhone = getJsonString(json, "servicePhone");
		if (errorCode.equals("0")) { // 成功
			getJsonArray(json, "list", List.class, list);
		} else {
			errorMsg = getJsonString(json, "errorMsg");
		}
	}

	public static class List {
		public String Goods_ID;
		public String Goods_Name;
		public String Goods_Thumb;
		public String Goods_CurrentPrice;
		public String Goods_OriginalPrice;
		public String Goods_IsRecommend;

		/**
		 * Built from one element of the "list" array, copying the id, name, thumbnail, both prices
		 * and the recommend flag.
		 */
		public List(JSONObject json) throws Exception {
			Goods_ID = getJsonString(json, "Goods_ID");
			Goods_Name = getJsonString(json, "Goods_Name");
			Goods_Thumb = getJsonString(json, "Goods_Thumb");
			Goods_CurrentPrice = getJsonString(json, "Goods_CurrentPrice");
			Goods_OriginalPrice = getJsonString(json, "Goods_OriginalPrice");
			Goods_IsRecommend = getJsonString(json, "Goods_IsRecommend");
		}
	}
}
