/*
 * A dictionary item that pairs a display name with a value and adds a checked flag. Every field
 * has both a getter and a setter, so items can be built in code as well as read.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 字典项
 */
public class DictionaryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 名称 */
	private String name;
	/** 值 */
	private String value;
	/** 是否选中 */
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
