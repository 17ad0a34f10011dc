/*
 * The current user's role in target management: a user id, a department code and whether the user
 * is a leader, all read-only.
 */
package com.alneren.wisdomtourbusiness.target.entity;

/**
 * 当前用户在目标管理中的角色
 */
public class UserRoleEntity {

	/** 用户id */
	private String id;
	/** 部门编码 */
	private String deptcode;
	/** 是否为领导 */
	private boolean leader;

	public String getId() {
		return id;
	}

	public String getDeptcode() {
		return deptcode;
	}

	public boolean isLeader() {
		return leader;
	}
}
