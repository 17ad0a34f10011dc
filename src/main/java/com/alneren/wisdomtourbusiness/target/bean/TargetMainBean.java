/*
 * Wraps one TargetMainEntity on top of BaseTargetBean; the accessors pass the same object
 * reference in and out.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.TargetMainEntity;

public class TargetMainBean extends BaseTargetBean {
	
	private TargetMainEntity data;

	public TargetMainEntity getData() {
		return data;
	}

	public void setData(TargetMainEntity data) {
		this.data = data;
	}
	
}
