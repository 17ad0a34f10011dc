/*
 * One page of targets: total is the full count, kept as text, and rows holds only the targets on
 * this page.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * 目标列表的一页
 */
public class TargetListEntity {

	/** 总条数 */
	private String total;
	private List<TargetEntity> rows;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<TargetEntity> getRows() {
		return rows;
	}

	public void setRows(List<TargetEntity> rows) {
		this.rows = rows;
	}
}
