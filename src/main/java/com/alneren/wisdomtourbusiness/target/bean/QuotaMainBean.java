/*
 * Carries a list of QuotaMainEntity records alongside BaseTargetBean through plain accessors.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.QuotaMainEntity;

import java.util.List;

public class QuotaMainBean extends BaseTargetBean {
	
	/**
	 * Protected, so subclasses and classes in this package can read or replace the list without
	 * going through the accessors.
	 */
	protected List<QuotaMainEntity> data;

	public List<QuotaMainEntity> getData() {
		return data;
	}

	public void setData(List<QuotaMainEntity> data) {
		this.data = data;
	}
	
}
