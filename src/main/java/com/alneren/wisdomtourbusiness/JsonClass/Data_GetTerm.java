/*
 * Parses a term reply into a list of term records. It logs the raw JSON, then turns each element
 * of the "list" array into one nested List entry whose seven fields are copied as strings.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>描述:获取当前学期</p>
 * <p>文件名称: Data_GetTerm.java</p>
*/
public class Data_GetTerm extends JsonData {
	
	/**
	 * The element type is the nested List class below, which shadows java.util.List inside this
	 * file; build is the only code here that fills it.
	 */
	public ArrayList<List> list = new ArrayList<List>();

	@Override
	public void build(JSONObject JObject) throws Exception {
		MLog.D(JObject.toString());
		getJsonArray(JObject, "list", List.class, list);//核心代码
	}
	
	public static class List {
		public List(JSONObject JObject) throws Exception {
			Ti_Code = getJsonString(JObject, "Ti_Code");
			Ti_Start = getJsonString(JObject, "Ti_Start");
			Ti_End = getJsonString(JObject, "Ti_End");
			Ti_Type = getJsonString(JObject, "Ti_Type");
			Ti_Creater = getJsonString(JObject, "Ti_Creater");
			Ti_CreateTime = getJsonString(JObject, "Ti_CreateTime");
			Ti_IsCurrent = getJsonString(JObject, "Ti_IsCurrent");
		}

		public String Ti_Code,Ti_Start,Ti_End,Ti_Type,Ti_Creater,Ti_CreateTime,Ti_IsCurrent;

	}

}
