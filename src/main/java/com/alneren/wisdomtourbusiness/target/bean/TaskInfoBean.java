/*
 * Wraps one TaskEntity on top of BaseTargetBean; data stays null until setData stores the object
 * to return later.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;

/**
 * 
 *	任务详情Bean
 *
 */
public class TaskInfoBean extends BaseTargetBean {

	private TaskEntity data ;
	
	public TaskEntity getData() {
		return data;
	}
	public void setData(TaskEntity data) {
		this.data = data;
	}
	
}
