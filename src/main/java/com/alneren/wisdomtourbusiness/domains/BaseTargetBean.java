/*
 * Holds a success flag and a message with getters only; nothing in this class sets them.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 目标管理接口的回复: {"success":true,"message":"","data":...}, 子类加上自己的data
 */
public class BaseTargetBean {
	private boolean success;
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
