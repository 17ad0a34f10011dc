/*
 * Holds three string values with plain getters and setters, without checks or copying. Each reads
 * null until its setter is called, and the token is kept exactly as given.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 第三方授权登陆的TokenBean
 */
public class TokenBean {
	/** 第三方登录头像 */
	private String	headimg;
	/** 第三方登录昵称 */
	private String	petname;
	/** 第三方登录的Token */
	private String	token;

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getPetname() {
		return petname;
	}

	public void setPetname(String petname) {
		this.petname = petname;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
