/*
 * A person in a department, with an id and a name. The id can be set, the name is read-only, and
 * the checked flag can be read and written so a selection list can track picks.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 部门的人员
 */
public class DepPersonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/** 是否选中 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
