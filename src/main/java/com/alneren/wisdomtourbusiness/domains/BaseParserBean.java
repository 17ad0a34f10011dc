/*
 * Reads every known reply field from the JSON in one pass, so each caller checks the field its
 * endpoint uses and ignores the rest. Any field missing from the JSON comes out as false or null.
 */
package com.alneren.wisdomtourbusiness.domains;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的回复Bean。各接口用其中一种约定:
 * {"result":true,"msg":""}, {"errorCode":"0","errorMsg":""}, {"success":true,"message":""}, {"chgResult":"1"}
 */
public class BaseParserBean {
	private boolean result;
	private String msg;
	/** "0" 为成功 */
	private String errorCode;
	private String errorMsg;
	private boolean success;
	private String message;
	/** 修改密码的结果, "1" 为成功 */
	private String chgResult;

	/**
	 * 从json填入bean; key不为null时取json中该key的对象
	 */
	public static void parseJson(String key, JSONObject json, BaseParserBean bean) throws JSONException {
		// With a key, the fields are read from the nested object under that key. getJSONObject
		// throws JSONException if the key is missing or its value is not an object.
		if (key != null) {
			json = json.getJSONObject(key);
		}
		bean.result = json.optBoolean("result");
		bean.msg = json.optString("msg", null);
		bean.errorCode = json.optString("errorCode", null);
		bean.errorMsg = json.optString("errorMsg", null);
		bean.success = json.optBoolean("success");
		bean.message = json.optString("message", null);
		bean.chgResult = json.optString("chgResult", null);
	}

	public boolean isResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public String getChgResult() {
		return chgResult;
	}
}
