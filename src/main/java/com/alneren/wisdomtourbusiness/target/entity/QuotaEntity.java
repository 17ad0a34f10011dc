/*
 * A quota with a fixed id and name and a checked flag. Only checked can change, which lets a
 * selection be toggled.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 指标
 */
public class QuotaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/** 是否选中 */
	private boolean checked;

	public String getId() {
		return id;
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
