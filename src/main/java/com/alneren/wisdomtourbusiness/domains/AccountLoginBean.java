/*
 * Holds one saved username and password pair as plain fields with getters and setters and no logic
 * of its own.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 本地保存的登录账号
 */
public class AccountLoginBean {

	private String userName;
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
