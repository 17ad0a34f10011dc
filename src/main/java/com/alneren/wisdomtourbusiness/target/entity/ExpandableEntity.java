/*
 * A group of an expandable list that exposes the inherited type field for both reading and
 * setting.
 */
package com.alneren.wisdomtourbusiness.target.entity;

/**
 * 可展开列表的一组, type决定这一组显示什么
 */
public class ExpandableEntity extends ZhibiaoEntity {

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
