/*
 * Extends BaseTargetBean with one string, data, which has a getter but no setter, so nothing in
 * this class ever sets it.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;

/**
 *  上传文件的结果Bean, data为上传后的文件id
 *
 */
public class UploadFileBean extends BaseTargetBean {

	private String data;

	public String getData() {
		return data;
	}
}
