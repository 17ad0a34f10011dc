/*
 * Serializable holder for a summary screen's data: four TaskEntity lists, a list of count strings
 * and a list of integer chart values. Each field has its own getter and setter pair, and no
 * accessor touches another field. Every list is held by reference and stays null until its setter
 * is called.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;
import java.util.List;

public class TargetMainEntity implements Serializable {

	/**
	 * Fixed version id; changing it stops instances serialized under the old value from
	 * deserializing.
	 */
	private static final long serialVersionUID = -742895757146467482L;
	private List<TaskEntity> mission_week ;
	private List<TaskEntity> mission_delay ;	//延期
	private List<TaskEntity> mission_todo ;	//本周待办
	private List<TaskEntity> mission_today ;	//今日待办
	private List<String> numData;		//公司数,日志数,目标数,任务数
	/**
	 * Held as integers, while the counts in numData are held as strings.
	 */
	private List<Integer> chartData;	//图表数据
	
	public List<Integer> getChartData() {
		return chartData;
	}
	public void setChartData(List<Integer> chartData) {
		this.chartData = chartData;
	}
	public List<String> getNumData() {
		return numData;
	}
	public void setNumData(List<String> numData) {
		this.numData = numData;
	}
	public List<TaskEntity> getMission_week() {
		return mission_week;
	}
	public void setMission_week(List<TaskEntity> mission_week) {
		this.mission_week = mission_week;
	}
	public List<TaskEntity> getMission_delay() {
		return mission_delay;
	}
	public void setMission_delay(List<TaskEntity> mission_delay) {
		this.mission_delay = mission_delay;
	}
	public List<TaskEntity> getMission_todo() {
		return mission_todo;
	}
	public void setMission_todo(List<TaskEntity> mission_todo) {
		this.mission_todo = mission_todo;
	}
	public List<TaskEntity> getMission_today() {
		return mission_today;
	}
	public void setMission_today(List<TaskEntity> mission_today) {
		this.mission_today = mission_today;
	}
	
	
}
