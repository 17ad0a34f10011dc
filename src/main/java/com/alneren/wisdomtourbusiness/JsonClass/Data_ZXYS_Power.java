/*
 * Parses a reply whose Datas value is itself JSON text. build keeps that text unparsed, so callers
 * must parse Datas to reach its nested IsSuccess and NSSInfo entries.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

public class Data_ZXYS_Power extends JsonData {
	
	/*
	{
	    "Datas": "{\"IsSuccess\":true,\"NSSInfo\":[{\"Ti_Code\":\"55043\",\"RegMoney\":\"200.0\",\"Ti_Type\":\"2\",\"Ti_IsCJ\":\"不允许抽签\",\"isYDJF\":\"0\"}],\"ErrorInof\":\"\",\"TiID\":\"\"}",
	    "IsSuccess": true
	}
	*/
	
	public String IsSuccess;
	public String Datas;
	

	@Override
	public void build(JSONObject json) throws Exception {
		
		MLog.D(json.toString());
		
		// IsSuccess is kept as a string, not a boolean.
		IsSuccess = getJsonString(json, "IsSuccess");
		Datas = getJsonString(json, "Datas");
		
	
	}

}
