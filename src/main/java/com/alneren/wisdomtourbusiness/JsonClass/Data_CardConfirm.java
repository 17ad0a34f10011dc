/*
 * Turns a card confirmation response into public fields: errorCode is read first, Card_ID and
 * Card_State come from the nested "card" object only when errorCode is "0", and errorMsg is read
 * on every path.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

public class Data_CardConfirm extends JsonData {
	public String Card_ID;
	public String Card_State;
	public String errorCode;
	public String errorMsg;

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode=getJsonString(json, "errorCode");
		if(errorCode.equals("0")){
			JSONObject card=new JSONObject(getJsonString(json, "card"));
			Card_ID=getJsonString(card, "Card_ID");
			Card_State=getJsonString(card, "Card_State");
		}
		errorMsg=getJsonString(json, "errorMsg");
		
	}
}
