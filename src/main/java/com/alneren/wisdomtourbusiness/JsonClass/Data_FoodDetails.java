/*
 * Reads one goods item's details. A non-"0" errorCode sets errorMsg and returns early; otherwise
 * the nested "goods" object supplies every Goods_ field.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

public class Data_FoodDetails extends JsonData {
	public String errorCode;
	public String errorMsg;
	public String Goods_ID;
	public String Goods_Name;
	public String Goods_Thumb;
	public String Goods_Image;
	public String Goods_OriginalPrice;
	public String Goods_CurrentPrice;
	public String Goods_Content;
	public String Goods_Notice;

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode=getJsonString(json, "errorCode");
		// Returning here leaves all Goods_ fields untouched, so callers have to check errorCode
		// before using them.
		if(!errorCode.equals("0")){
			errorMsg=getJsonString(json, "errorMsg");
			return;
		}
		// "goods" is parsed and its fields read only after errorCode is checked.
		JSONObject goods=new JSONObject(getJsonString(json, "goods"));
		// All eight fields come from the nested goods object, not from the outer response.
		Goods_ID=getJsonString(goods, "Goods_ID");
		Goods_Name=getJsonString(goods, "Goods_Name");
		Goods_Thumb=getJsonString(goods, "Goods_Thumb");
		Goods_Image=getJsonString(goods, "Goods_Image");
		Goods_OriginalPrice=getJsonString(goods, "Goods_OriginalPrice");
		Goods_CurrentPrice=getJsonString(goods, "Goods_CurrentPrice");
		Goods_Content=getJsonString(goods, "Goods_Content");
		Goods_Notice=getJsonString(goods, "Goods_Notice");
		
		
	}

}
