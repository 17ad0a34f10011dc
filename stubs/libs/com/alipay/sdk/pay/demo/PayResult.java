/*
 * Stand-in for the billing demo's PayResult, written from the app's callers: parses the string that
 * PayTask.pay returns, "resultStatus={...};result={...};memo={...}" in any order, into the status and the result
 * (the memo is not read).
 */
package com.alipay.sdk.pay.demo;

public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";(?=(resultStatus|result|memo)=\\{)")) {
			int open = part.indexOf("={");
			int close = part.lastIndexOf('}');
			if (open < 0 || close < open) {
				continue;
			}
			String key = part.substring(0, open).trim();
			String value = part.substring(open + 2, close);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
