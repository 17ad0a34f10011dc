/*
 * Parses a card list response. errorCode and DeadLine are read unconditionally, the "cards" array
 * is turned into List entries only when errorCode is "0", and errorMsg is read afterwards on both
 * paths.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_CardList extends JsonData {
	public String errorCode, errorMsg, DeadLine;
	/**
	 * Starts empty, so on a non-"0" errorCode callers find an empty list rather than null.
	 */
	public ArrayList<List> list = new ArrayList<Data_CardList.List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		errorCode = getJsonString(json, "errorCode");
		DeadLine = getJsonString(json, "DeadLine");
		if (errorCode.equals("0"))
			getJsonArray(json, "cards", List.class, list);
		errorMsg = getJsonString(json, "errorMsg");
	}

	public static class List {
		public String Card_ID;
		public String Card_No;
		public String Card_BankName;
		public String Card_HolderName;
		public String Card_ReleaseTime;
		public String Card_State;

		/**
		 * Built from one element of the "cards" array, copying six fields by key.
		 */
		public List(JSONObject json) throws Exception {
			Card_ID = getJsonString(json, "Card_ID");
			Card_No = getJsonString(json, "Card_No");
			Card_BankName = getJsonString(json, "Card_BankName");
			Card_HolderName = getJsonString(json, "Card_HolderName");
			Card_ReleaseTime = getJsonString(json, "Card_ReleaseTime");
			Card_State = getJsonString(json, "Card_State");
		}
	}
}
