/*
 * Reads a goods order response. On errorCode "0" it takes orderNum from the top level and the
 * payment settings from the nested "aliPay" object; on any other code only errorMsg is set.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

public class Data_CreateGoodsOrder extends JsonData {
	public String errorCode;
	public String errorMsg;
	public String orderNum;
	public String payPlatSystemID;
	public String aliPayPID;
	public String aliPayRSAPublicKey;
	public String aliPayRSAPrivateKey;
	public String aliPayNotifyURL;

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode=getJsonString(json, "errorCode");
		if(errorCode.equals("0")){
			// orderNum has to be read before json is replaced by the nested aliPay object below,
			// since afterwards the top-level keys are out of reach.
			orderNum=getJsonString(json, "orderNum");
			json=new JSONObject(getJsonString(json, "aliPay"));
			payPlatSystemID=getJsonString(json, "payPlatSystemID");
			aliPayPID=getJsonString(json, "aliPayPID");
			aliPayRSAPublicKey=getJsonString(json, "aliPayRSAPublicKey");
			aliPayRSAPrivateKey=getJsonString(json, "aliPayRSAPrivateKey");
			aliPayNotifyURL=getJsonString(json, "aliPayNotifyURL");
		}else{
			errorMsg=getJsonString(json, "errorMsg");
		}
	}

}
