/*
 * A change request as shown in a task's details, with only getters: type keys, reason, update
 * time, applicant and state.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 任务详情里的变更申请
 */
public class TaskChangesEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 变更类型, 逗号分隔, F.myTaskChangeTypeMap2的键 */
	private String type;
	/** 申请原因 */
	private String reason;
	private String updatetime;
	/** 申请人 */
	private String owner;
	/** 0 申请中, 1 审核通过, 其他为审核不通过 */
	private int state;

	public String getId() {
		return id;
	}

	/**
	 * type can hold several change-type keys joined by commas, so split it before looking up each
	 * key.
	 */
	public String getType() {
		return type;
	}

	public String getReason() {
		return reason;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getOwner() {
		return owner;
	}

	public int getState() {
		return state;
	}
}
