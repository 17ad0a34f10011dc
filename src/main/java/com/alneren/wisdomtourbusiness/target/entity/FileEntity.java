/*
 * A related file record with only getters: a record id, the fileId used to fetch the stored file,
 * a name, an owner and an update time.
 */
package com.alneren.wisdomtourbusiness.target.entity;

/**
 * 关联文件
 */
public class FileEntity {

	private String id;
	/** 上传后的文件id, 用于下载 */
	private String fileId;
	private String name;
	private String owner;
	private String updatetime;

	public String getId() {
		return id;
	}

	public String getFileId() {
		return fileId;
	}

	public String getName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
