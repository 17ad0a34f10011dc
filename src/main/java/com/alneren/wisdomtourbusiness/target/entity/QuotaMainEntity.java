/*
 * A category of the quota library: a code and a name, both read-only.
 */
package com.alneren.wisdomtourbusiness.target.entity;

/**
 * 指标库的分类
 */
public class QuotaMainEntity {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
