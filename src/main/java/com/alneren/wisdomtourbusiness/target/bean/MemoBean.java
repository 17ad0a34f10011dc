/*
 * Wraps a single MemoEntity on top of BaseTargetBean; data stays null until setData is called.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.MemoEntity;

public class MemoBean extends BaseTargetBean {

	private MemoEntity data;

	public MemoEntity getData() {
		return data;
	}

	public void setData(MemoEntity data) {
		this.data = data;
	}
}
