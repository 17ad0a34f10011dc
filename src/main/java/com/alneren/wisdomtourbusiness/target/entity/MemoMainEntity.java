/*
 * A memo with an id, title, time and content. All four fields are strings and have only getters.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 备忘录
 */
public class MemoMainEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String time;
	private String content;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
