/*
 * A change request for a task, with only getters. It holds the change type's display name, the
 * time, the reason, the rejection reason, the state and the TaskEntity being changed.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 任务的变更申请(待处理)
 */
public class MissionChangeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 变更类型的名称 */
	private String typeStr;
	private String time;
	/** 申请原因 */
	private String reason;
	/** 驳回原因 */
	private String failReason;
	/** 0 申请中, 1 审核通过, 其他为审核不通过 */
	private int state;
	/** 申请变更的任务 */
	private TaskEntity mission;

	public String getId() {
		return id;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public String getTime() {
		return time;
	}

	public String getReason() {
		return reason;
	}

	public String getFailReason() {
		return failReason;
	}

	/**
	 * Only 0 (pending) and 1 (approved) are fixed codes; every other value, including negatives,
	 * counts as rejected, so checks should test for 0 and 1 instead of one rejected code.
	 */
	public int getState() {
		return state;
	}

	public TaskEntity getMission() {
		return mission;
	}
}
