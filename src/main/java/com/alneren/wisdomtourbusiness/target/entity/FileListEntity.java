/*
 * One category of related files: a type key and the FileEntity items in that category, both
 * read-only.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * 一类关联文件
 */
public class FileListEntity {

	/** 文件类型, F.fileTypeMap2的键 */
	private String type;
	private List<FileEntity> list;

	public String getType() {
		return type;
	}

	public List<FileEntity> getList() {
		return list;
	}
}
