/*
 * ElementNetUtil reads these fields. The data map goes into the query or form body, the params and
 * file maps go only into multipart requests, requestUrl is resolved against a host, and parseClass
 * chooses how the reply is parsed.
 */
package com.lornera.elementlib.domain;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 一次請求的內容：參數（依放入順序送出）、表單欄位、檔案、URL 與回應要解析成的類別。
 */
public class RequestBean {
	/**
	 * Insertion order is the order in which the pairs are sent, and each value is sent as its
	 * String.valueOf text.
	 */
	private LinkedHashMap<String, Object> requestDataMap;
	private LinkedHashMap<String, String> requestParamsMap;
	/**
	 * Each key becomes the form field name, and each file is sent under its own file name.
	 */
	private LinkedHashMap<String, File> requestFileParamsMap;
	private String requestUrl;
	/**
	 * When null, the reply's raw text becomes the result object.
	 */
	private Class<?> parseClass;
	private Context context;
	private int httpType;
	private boolean needEncrypting;

	public LinkedHashMap<String, Object> getRequestDataMap() {
		return requestDataMap;
	}

	public void setRequestDataMap(LinkedHashMap<String, Object> requestDataMap) {
		this.requestDataMap = requestDataMap;
	}

	public LinkedHashMap<String, String> getRequestParamsMap() {
		return requestParamsMap;
	}

	public void setRequestParamsMap(LinkedHashMap<String, String> requestParamsMap) {
		this.requestParamsMap = requestParamsMap;
	}

	public LinkedHashMap<String, File> getRequestFileParamsMap() {
		return requestFileParamsMap;
	}

	public void setRequestFileParamsMap(LinkedHashMap<String, File> requestFileParamsMap) {
		this.requestFileParamsMap = requestFileParamsMap;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public Class<?> getParseClass() {
		return parseClass;
	}

	public void setParseClass(Class<?> parseClass) {
		this.parseClass = parseClass;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setHttpType(int httpType) {
		this.httpType = httpType;
	}

	public void setNeedEncrypting(boolean needEncrypting) {
		this.needEncrypting = needEncrypting;
	}
}
