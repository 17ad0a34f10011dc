/*
 * Adds the list of departments under data to the inherited success flag and message.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.DepartmentEntity;

import java.util.List;

/**
 *  部门及人员Bean
 *
 */
public class DepartmentBean extends BaseTargetBean {

	private List<DepartmentEntity> data;

	public List<DepartmentEntity> getData() {
		return data;
	}
}
