/*
 * A page of tasks, held as a read-only list of TaskEntity rows.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * 任务列表的一页
 */
public class TaskListEntity {

	private List<TaskEntity> rows;

	public List<TaskEntity> getRows() {
		return rows;
	}
}
