/*
 * Reads one card's details from a response. When errorCode is "0", every Card_ field comes from
 * the nested "card" object. Otherwise only errorMsg is filled and the card fields are left
 * untouched.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

public class Data_CardDetail extends JsonData {
	public String Card_ID;
	public String Card_No;
	public String Card_BankName;
	public String Card_HolderName;
	public String Card_ReleaseTime;
	public String Card_State;
	public String errorCode;
	public String errorMsg;
	public String Card_BankCheckStatus;
	public String Card_HolderEuid;
	public String Card_IdentityCard;
	public String Card_OrganizationCode;

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode=getJsonString(json, "errorCode");
		if(errorCode.equals("0")){
			// Reassigning json to the nested card object means every read after this point goes to
			// the card, not the response. errorMsg is read only in the else branch, where json
			// still holds the outer response.
			json=new JSONObject(getJsonString(json, "card"));
			Card_ID=getJsonString(json, "Card_ID");
			Card_No=getJsonString(json, "Card_No");
			Card_BankName=getJsonString(json, "Card_BankName");
			Card_HolderName=getJsonString(json, "Card_HolderName");
			Card_ReleaseTime=getJsonString(json, "Card_ReleaseTime");
			Card_State=getJsonString(json, "Card_State");
			Card_BankCheckStatus=getJsonString(json, "Card_BankCheckStatus");
			Card_HolderEuid=getJsonString(json, "Card_HolderEuid");
			Card_IdentityCard=getJsonString(json, "Card_IdentityCard");
			Card_OrganizationCode=getJsonString(json, "Card_OrganizationCode");
		}else{
			errorMsg=getJsonString(json, "errorMsg");
		}
		
	}
}
