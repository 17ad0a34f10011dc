/*
 * Adds a t_id key, with a getter and setter, to the inherited attendance fields.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 本地保存的一次考勤, t_id为考勤表和考勤状态表共用的主键
 */
public class KQBean extends KaoqinClassesParserBean {

	private String t_id;

	public String getT_id() {
		return t_id;
	}

	public void setT_id(String t_id) {
		this.t_id = t_id;
	}
}
