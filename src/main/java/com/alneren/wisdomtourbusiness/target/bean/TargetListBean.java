/*
 * Wraps a single TargetListEntity, not a Java list, on top of BaseTargetBean; data is null until
 * setData stores one.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.TargetListEntity;

/**
 * 
 *	目标列表Bean
 *
 */
public class TargetListBean extends BaseTargetBean {

	private TargetListEntity data ;

	public TargetListEntity getData() {
		return data;
	}

	public void setData(TargetListEntity data) {
		this.data = data;
	}
	
}
