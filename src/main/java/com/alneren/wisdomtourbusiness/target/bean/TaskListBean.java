/*
 * Wraps a single TaskListEntity, not a Java list, on top of BaseTargetBean; getData returns the
 * stored reference or null.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.TaskListEntity;

/**
 * 	任务列表Bean
 *
 */
public class TaskListBean extends BaseTargetBean {

	private TaskListEntity data ;

	public TaskListEntity getData() {
		return data;
	}

	public void setData(TaskListEntity data) {
		this.data = data;
	}
	
}
