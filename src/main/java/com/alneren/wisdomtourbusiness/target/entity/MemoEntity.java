/*
 * A page of memos, held as a read-only list of MemoMainEntity rows.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * 备忘录列表的一页
 */
public class MemoEntity {

	private List<MemoMainEntity> rows;

	public List<MemoMainEntity> getRows() {
		return rows;
	}
}
