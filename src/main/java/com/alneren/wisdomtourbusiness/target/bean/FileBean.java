/*
 * Carries a list of FileListEntity records alongside BaseTargetBean; getData returns whatever list
 * setData last stored, or null before any set.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.FileListEntity;

import java.util.List;

public class FileBean extends BaseTargetBean {

	private List<FileListEntity> data;

	public List<FileListEntity> getData() {
		return data;
	}

	public void setData(List<FileListEntity> data) {
		this.data = data;
	}
	
}
