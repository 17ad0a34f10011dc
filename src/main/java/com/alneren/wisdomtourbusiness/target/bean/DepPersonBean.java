/*
 * Holds a list of DepPersonEntity records in data on top of what BaseTargetBean carries; the
 * accessors store and return the same list reference.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.DepPersonEntity;

import java.util.List;

/**
 *  部门人员Bean
 *
 */
public class DepPersonBean extends BaseTargetBean {


	private List<DepPersonEntity> data ;

	public List<DepPersonEntity> getData() {
		return data;
	}

	public void setData(List<DepPersonEntity> data) {
		this.data = data;
	}
}
