/*
 * Reads the result of an Alipay order request. errorCode decides the path: tradeNo is read on "0"
 * and errorMsg on any other code, so build sets only one of the two.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

public class Data_CreateAlipayOrder extends JsonData {
	public String tradeNo;
	public String errorCode;
	public String errorMsg;

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode=getJsonString(json, "errorCode");
		if(errorCode.equals("0")){
			tradeNo=getJsonString(json, "tradeNo");
		}else{
			errorMsg=getJsonString(json, "errorMsg");
		}
	}

}
