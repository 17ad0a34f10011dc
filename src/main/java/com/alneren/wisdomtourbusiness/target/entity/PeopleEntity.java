/*
 * A subordinate as an id and name pair with getters and setters. Unlike OwnerEntity, it is not
 * Serializable.
 */
package com.alneren.wisdomtourbusiness.target.entity;

/**
 * 下属人员
 */
public class PeopleEntity {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
