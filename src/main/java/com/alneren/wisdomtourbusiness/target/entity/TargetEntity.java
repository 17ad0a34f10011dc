/*
 * A target that nests its related data: owner and creator as OwnerEntity, a parent target and
 * child targets, its completion as TargetProcess, linked quotas and an operation history. Dates,
 * level, type, state and delay are all strings, and level, type, tType and tSort hold keys rather
 * than display text. Editable fields have setters. state, delay, updatetime, showDel, creater,
 * process, stargets and history have only getters, so they keep whatever values the object already
 * holds.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 目标
 */
public class TargetEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 保障措施 */
	private String guarantee;
	/** 开始日期 */
	private String sdate;
	/** 结束日期 */
	private String edate;
	/** 优先级, F.levelMap2的键 */
	private String level;
	/** 目标类型, F.targetTypeMap2的键 */
	private String type;
	/** 状态, 同TaskEntity */
	private String state;
	/** 逾期天数 */
	private String delay;
	private String updatetime;
	/** 考核类型, F.myTargetTypeMap2的键 */
	private String tType;
	/** 分类, 逗号分隔的F.myTargetSortMap2的键 */
	private String tSort;
	/** 现状基础 */
	private String tBase;
	/** 存在问题 */
	private String tQuestion;
	/** 举措 */
	private String tTask;
	/** 当前用户能否删除 */
	private boolean showDel;
	/** 负责人 */
	private OwnerEntity owner;
	/** 创建人 */
	private OwnerEntity creater;
	/** 上级目标 */
	private TargetEntity ptarget;
	/** 完成情况 */
	private TargetProcess process;
	/** 下级目标 */
	private List<TargetEntity> stargets;
	/** 关联指标 */
	private List<QuotaEntity> quotas;
	/** 操作记录 */
	private List<HistoryEntity> history;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGuarantee() {
		return guarantee;
	}

	public void setGuarantee(String guarantee) {
		this.guarantee = guarantee;
	}

	public String getSdate() {
		return sdate;
	}

	/**
	 * Neither setter checks the date text, and nothing checks that sdate comes before edate.
	 */
	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * state uses the same codes as TaskEntity but as a string, so it must be compared with strings
	 * such as "10", not with ints.
	 */
	public String getState() {
		return state;
	}

	/**
	 * delay is a count of overdue days stored as text, so it must be parsed before it is used as a
	 * number.
	 */
	public String getDelay() {
		return delay;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String gettType() {
		return tType;
	}

	public void settType(String tType) {
		this.tType = tType;
	}

	/**
	 * tSort can hold several keys joined by commas, so split it before looking up each key.
	 */
	public String gettSort() {
		return tSort;
	}

	public void settSort(String tSort) {
		this.tSort = tSort;
	}

	public String gettBase() {
		return tBase;
	}

	public void settBase(String tBase) {
		this.tBase = tBase;
	}

	public String gettQuestion() {
		return tQuestion;
	}

	public void settQuestion(String tQuestion) {
		this.tQuestion = tQuestion;
	}

	public String gettTask() {
		return tTask;
	}

	public void settTask(String tTask) {
		this.tTask = tTask;
	}

	public boolean isShowDel() {
		return showDel;
	}

	public OwnerEntity getOwner() {
		return owner;
	}

	public void setOwner(OwnerEntity owner) {
		this.owner = owner;
	}

	public OwnerEntity getCreater() {
		return creater;
	}

	/**
	 * ptarget and stargets link targets into a tree in both directions, so a walk that follows
	 * both links needs a stopping rule.
	 */
	public TargetEntity getPtarget() {
		return ptarget;
	}

	public void setPtarget(TargetEntity ptarget) {
		this.ptarget = ptarget;
	}

	public TargetProcess getProcess() {
		return process;
	}

	public List<TargetEntity> getStargets() {
		return stargets;
	}

	public List<QuotaEntity> getQuotas() {
		return quotas;
	}

	/**
	 * setQuotas stores the list it receives as the field, so later changes to that list show up
	 * here.
	 */
	public void setQuotas(List<QuotaEntity> quotas) {
		this.quotas = quotas;
	}

	public List<HistoryEntity> getHistory() {
		return history;
	}
}
