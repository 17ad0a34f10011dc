/*
 * Wraps one ChangeEntity on top of BaseTargetBean; getData hands back the same object setData
 * received, or null if never set.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.ChangeEntity;

/**
 * 
 *	变更Bean
 *
 */
public class MissionChangeBean extends BaseTargetBean {

	private ChangeEntity data;

	public ChangeEntity getData() {
		return data;
	}

	public void setData(ChangeEntity data) {
		this.data = data;
	}
	
}
