/*
 * Parses a student fee reply. On a "true" result it reads the student's identity, department,
 * class and total fee from a nested StudentDetail object, plus the itemised fees from FeeDetail.
 * On any other result it reads only errorMsg.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_StudentFee extends JsonData {

	public String Si_Euid;
	public String Si_XM_CName;
	public String Si_XBM_Sex;
	public String SD_Name;
	public String M_Name;
	public String Ci_ClassName;
	public String TotalFee;
	public String result;
	public String errorMsg;
	
	public ArrayList<List> list = new ArrayList<List>();

	public static class List {
		public String RowNum;
		public String CCTD_Name;
		public String CCTD_Fee;

		public List(JSONObject json) throws Exception {
			RowNum = getJsonString(json, "RowNum");
			CCTD_Name = getJsonString(json, "CCTD_Name");
			CCTD_Fee = getJsonString(json, "CCTD_Fee");
		}

	}

	@Override
	public void build(JSONObject json) throws Exception {

		MLog.D(json.toString());
		result = getJsonString(json, "result");
		if (result.equalsIgnoreCase("true")) {
			// StudentDetail is read as text and parsed again into its own object, so its value
			// must be a JSON object.
			JSONObject jsonOb = new JSONObject(
					getJsonString(json, "StudentDetail"));
			Si_Euid = getJsonString(jsonOb, "Si_Euid");
			Si_XM_CName = getJsonString(jsonOb, "Si_XM_CName");
			Si_XBM_Sex = getJsonString(jsonOb, "Si_XBM_Sex");
			SD_Name = getJsonString(jsonOb, "SD_Name");
			M_Name = getJsonString(jsonOb, "M_Name");
			Ci_ClassName = getJsonString(jsonOb, "Ci_ClassName");
			TotalFee = getJsonString(jsonOb, "TotalFee");

			// FeeDetail is read from the top-level reply, not from StudentDetail. Each entry
			// carries a row number, a fee name and an amount, all kept as strings.
			getJsonArray(json, "FeeDetail", List.class, list);

		} else {
			errorMsg = getJsonString(json, "errorMsg");
		}

	}

}
