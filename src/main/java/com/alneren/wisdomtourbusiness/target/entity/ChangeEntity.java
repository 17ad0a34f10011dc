/*
 * A page of change requests, held as a list of MissionChangeEntity rows that can be read but not
 * replaced.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * 变更申请列表的一页
 */
public class ChangeEntity {

	private List<MissionChangeEntity> rows;

	public List<MissionChangeEntity> getRows() {
		return rows;
	}
}
