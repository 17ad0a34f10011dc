/*
 * Adds the reply's data string to the inherited flag and message.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 目标管理的地址, data为地址(不带结尾的"/")
 */
public class BaseUrlBean extends BaseTargetBean {
	private String data;

	public String getData() {
		return data;
	}
}
