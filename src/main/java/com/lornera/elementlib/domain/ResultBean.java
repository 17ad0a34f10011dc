/*
 * Immutable once built; from ElementNetUtil.request, json is never null and is empty when the
 * reply had no body.
 */
package com.lornera.elementlib.domain;

/**
 * 一次請求的結果：HTTP 狀態碼、解析後的物件（無法解析時為 null）與原始回應內容。
 */
public class ResultBean {
	private final int statusCode;
	private final Object object;
	private final String json;

	public ResultBean(int statusCode, Object object, String json) {
		this.statusCode = statusCode;
		this.object = object;
		this.json = json;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public Object getObject() {
		return object;
	}

	public String getJson() {
		return json;
	}
}
