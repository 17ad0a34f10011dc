/*
 * Parses a consume-code check reply, in which errorCode "0" means the code was accepted.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

public class Data_ValidateConsumeCode extends JsonData {
	
	/*
	 * 成功：
	 * {"errorCode":"0","errorMsg":null}
	 * 错误"
	 * {"errorCode":"2","errorMsg":"消费码不存在"}
	 * 
	 * */
	public String errorCode;
	public String errorMsg;
	

	public String servicePhone;

	
	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode = getJsonString(json, "errorCode");
		// errorMsg is read only on failure, so after a successful check it stays null.
		if(!errorCode.equals("0")){
			errorMsg= getJsonString(json, "errorMsg");
		}
		
	}

}
