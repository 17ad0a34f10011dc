/*
 * Parses a registration-detail reply. When result is "true", build keeps the payment settings and
 * a list of per-item registration states; otherwise it keeps only the error message. Each nested
 * List entry is filled from one JSON object by its constructor.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_RegistDetail extends JsonData {
	
	public String result;
	public String errorMsg;
	public String PayPlatSystemID;
	public String AliPayPID;
	public String RSApublicKey;
	public String RSAprivateKey;
	public String notify_url;
	
	/**
	 * Inside this file, ArrayList<List> refers to the nested List class below, not java.util.List.
	 */
	public ArrayList<List> list = new ArrayList<List>();
	
	public static class List {
		public String Ti_Code;
		public String RegState;
		public String RegStateName;
		public String Ti_Type;
		public String Ti_IsCJ;

		public List(JSONObject json) throws Exception {
			Ti_Code = getJsonString(json, "Ti_Code");
			RegState = getJsonString(json, "RegState");
			RegStateName = getJsonString(json, "RegStateName");
			Ti_Type = getJsonString(json, "Ti_Type");
			Ti_IsCJ = getJsonString(json, "Ti_IsCJ");
		}
	}

	
	@Override
	public void build(JSONObject json) throws Exception {
		
		MLog.D(json.toString());
		
		result = getJsonString(json, "result");
		// Any casing of "true" counts as success. On any other value, the payment fields stay null
		// and list stays empty.
		if(result.equalsIgnoreCase("true")){
			PayPlatSystemID = getJsonString(json, "PayPlatSystemID");
			AliPayPID = getJsonString(json, "AliPayPID");
			RSApublicKey = getJsonString(json, "RSApublicKey");
			RSAprivateKey = getJsonString(json, "RSAprivateKey");
			notify_url = getJsonString(json, "notify_url");
			
			getJsonArray(json, "list", List.class, list);
			
		}else{
			errorMsg = getJsonString(json, "errorMsg");
		}
				
	
	}

}
