/*
 * Carries a list of QuotaListEntity records alongside BaseTargetBean; the list is held by
 * reference, so edits through getData change the stored list.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.QuotaListEntity;

import java.util.List;

public class QuotaListBean extends BaseTargetBean {

	private List<QuotaListEntity> data;

	public List<QuotaListEntity> getData() {
		return data;
	}

	public void setData(List<QuotaListEntity> data) {
		this.data = data;
	}
	
}
