/*
 * Wraps the single result object of the reply; its code, ret flag and message are exposed
 * read-only, and the class does not combine them.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 单点登录接口的返回, {"result":{"code":0,"ret":true,"msg":"..."}}
 */
public class HasAuthBean {

	private HasAuthResult result;

	public HasAuthResult getResult() {
		return result;
	}

	public class HasAuthResult {
		/** 0 为成功 */
		private int code;
		private boolean ret;
		private String msg;

		public int getCode() {
			return code;
		}

		public boolean isRet() {
			return ret;
		}

		public String getMsg() {
			return msg;
		}
	}
}
