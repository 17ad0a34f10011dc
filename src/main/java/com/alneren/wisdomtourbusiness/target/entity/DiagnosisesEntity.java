/*
 * A diagnosis with only getters: id, type, problem, measure, owner and time. No setter or
 * constructor fills these fields in this class.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 诊断
 */
public class DiagnosisesEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 1 自我诊断, 其他为上级诊断 */
	private int type;
	/** 问题 */
	private String problem;
	/** 措施 */
	private String measure;
	private String owner;
	private String time;

	public String getId() {
		return id;
	}

	/**
	 * Only the value 1 means a self diagnosis, so testing type against 1 alone is enough to tell
	 * the two kinds apart.
	 */
	public int getType() {
		return type;
	}

	public String getProblem() {
		return problem;
	}

	public String getMeasure() {
		return measure;
	}

	public String getOwner() {
		return owner;
	}

	public String getTime() {
		return time;
	}
}
