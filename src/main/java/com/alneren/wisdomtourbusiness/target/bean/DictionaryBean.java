/*
 * Pairs BaseTargetBean with a list of DictionaryEntity records; setData keeps the caller's list
 * itself, so later changes to it show through getData.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;

import java.util.List;

public class DictionaryBean extends BaseTargetBean{
	private List<DictionaryEntity> data;

	public List<DictionaryEntity> getData() {
		return data;
	}

	public void setData(List<DictionaryEntity> data) {
		this.data = data;
	}
	
	
}
