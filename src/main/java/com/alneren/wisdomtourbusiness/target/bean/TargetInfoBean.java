/*
 * Wraps one TargetEntity on top of BaseTargetBean; getData returns the object last passed to
 * setData, null before that.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;

/**
 * 
 *	目标详情Bean
 *
 */
public class TargetInfoBean extends BaseTargetBean {

	private TargetEntity data ;
	
	public TargetEntity getData() {
		return data;
	}
	public void setData(TargetEntity data) {
		this.data = data;
	}
	
}
