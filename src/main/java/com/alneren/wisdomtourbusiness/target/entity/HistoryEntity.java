/*
 * An entry in the operation log: who acted, a title for the action and the update time, with
 * getters only.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 操作记录
 */
public class HistoryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String owner;
	private String title;
	private String updatetime;

	public String getOwner() {
		return owner;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
