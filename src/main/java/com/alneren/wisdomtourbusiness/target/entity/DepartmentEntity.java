/*
 * A named department and its people as DepPersonEntity items; setUser replaces the whole list with
 * the one passed in.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * 部门及其人员
 */
public class DepartmentEntity {

	private String name;
	private List<DepPersonEntity> user;

	public String getName() {
		return name;
	}

	public List<DepPersonEntity> getUser() {
		return user;
	}

	public void setUser(List<DepPersonEntity> user) {
		this.user = user;
	}
}
