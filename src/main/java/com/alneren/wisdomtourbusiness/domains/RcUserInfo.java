/*
 * A plain holder for a chat user's id, name, avatar address and the server's result string. Each
 * field has a getter and setter with no checks, so any of them can be null until it is set.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 聊天用户信息
 */
public class RcUserInfo {

	private String userId;
	private String name;
	/** 头像地址 */
	private String head;
	/** 服务器的判断结果, 本地存在isexpert列 */
	private String result;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
