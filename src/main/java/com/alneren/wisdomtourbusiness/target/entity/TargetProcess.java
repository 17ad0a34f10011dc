/*
 * Serializable set of four int counters: finished and total tasks, finished and total targets,
 * each with a plain getter and setter. All four start at 0, and the setters accept any int, so a
 * finished count is not held to its total.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

public class TargetProcess implements Serializable {

	private static final long serialVersionUID = -5360306406212520045L;
	private int finishedmission;//已完成任务数

	private int mission; // 总任务数
	private int finishedTarget;// 完成目标
	private int target;// 总目标

	public int getFinishedmission() {
		return finishedmission;
	}

	public void setFinishedmission(int finishedmission) {
		this.finishedmission = finishedmission;
	}

	public int getMission() {
		return mission;
	}

	public void setMission(int mission) {
		this.mission = mission;
	}

	public int getFinishedTarget() {
		return finishedTarget;
	}

	public void setFinishedTarget(int finishedTarget) {
		this.finishedTarget = finishedTarget;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	
}
