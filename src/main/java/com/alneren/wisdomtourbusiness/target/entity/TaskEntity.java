/*
 * A task with its own fields and its links: a parent target or parent task, child tasks, owner and
 * creator, the people picked as owners when it is created, linked quotas, key results, diagnoses,
 * feedback, change requests and history. Dates, state, delay, process and level are all strings,
 * and level, type and tSort hold keys rather than display text. Editable fields have setters.
 * state, delay, no, claimtime, claimd, updatetime, showDel, creater and every nested list except
 * ownerList have only getters.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 任务
 */
public class TaskEntity implements Serializable {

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
	/** 任务类型, F.missionTypeMap2的键 */
	private String type;
	/** 状态: 0 未开始, 10 进行中, 11 逾期进行中, 20 已完成, 21 逾期完成 */
	private String state;
	/** 逾期天数 */
	private String delay;
	/** 编号 */
	private String no;
	/** 进度百分比 */
	private String process;
	/** 认领时间 */
	private String claimtime;
	/** 是否已认领 */
	private boolean claimd;
	private String updatetime;
	/** 上级的类型, "target"为目标 */
	private String ptype;
	/** 上级的标题 */
	private String ptitle;
	/** 分类, 逗号分隔的F.myTargetSortMap2的键 */
	private String tSort;
	/** 当前用户能否删除 */
	private boolean showDel;
	/** 负责人 */
	private OwnerEntity owner;
	/** 创建人 */
	private OwnerEntity creater;
	/** 新建时选的负责人 */
	private List<DepPersonEntity> ownerList;
	/** 上级目标 */
	private TargetEntity ptarget;
	/** 上级任务 */
	private TaskEntity pmission;
	/** 下级任务 */
	private List<TaskEntity> smissions;
	/** 关联指标 */
	private List<QuotaEntity> quotas;
	/** 关键结果 */
	private List<MilepostsEntity> mileposts;
	/** 诊断 */
	private List<DiagnosisesEntity> diagnosises;
	/** 反馈 */
	private List<FeedbacksEntity> feedbacks;
	/** 变更申请 */
	private List<TaskChangesEntity> changes;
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
	 * state is a string code. In the listed codes the tens digit gives the phase (0 not started, 1
	 * in progress, 2 done) and a ones digit of 1 marks it as overdue, so "21" means done late.
	 * Compare with strings, not ints.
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

	public String getNo() {
		return no;
	}

	/**
	 * process is a percentage stored as text, so it must be parsed before it can be passed to an
	 * int API such as RoundProgressBar.setProgress.
	 */
	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getClaimtime() {
		return claimtime;
	}

	/**
	 * claimd says whether the task has been claimed and claimtime says when. Neither has a setter.
	 */
	public boolean isClaimd() {
		return claimd;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	/**
	 * ptype and ptitle describe the parent in flat form, alongside the ptarget and pmission
	 * objects; a ptype of "target" marks a target as the parent.
	 */
	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getPtitle() {
		return ptitle;
	}

	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}

	/**
	 * tSort can hold several keys joined by commas, as in TargetEntity, so split it before looking
	 * up each key.
	 */
	public String gettSort() {
		return tSort;
	}

	public void settSort(String tSort) {
		this.tSort = tSort;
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
	 * owner holds a single OwnerEntity, while ownerList can carry several chosen people, each with
	 * its own checked flag.
	 */
	public List<DepPersonEntity> getOwnerList() {
		return ownerList;
	}

	public void setOwnerList(List<DepPersonEntity> ownerList) {
		this.ownerList = ownerList;
	}

	public TargetEntity getPtarget() {
		return ptarget;
	}

	public void setPtarget(TargetEntity ptarget) {
		this.ptarget = ptarget;
	}

	/**
	 * pmission and smissions link tasks into a tree in both directions, so a walk that follows
	 * both links needs a stopping rule.
	 */
	public TaskEntity getPmission() {
		return pmission;
	}

	public void setPmission(TaskEntity pmission) {
		this.pmission = pmission;
	}

	public List<TaskEntity> getSmissions() {
		return smissions;
	}

	public List<QuotaEntity> getQuotas() {
		return quotas;
	}

	public List<MilepostsEntity> getMileposts() {
		return mileposts;
	}

	public List<DiagnosisesEntity> getDiagnosises() {
		return diagnosises;
	}

	public List<FeedbacksEntity> getFeedbacks() {
		return feedbacks;
	}

	public List<TaskChangesEntity> getChanges() {
		return changes;
	}

	public List<HistoryEntity> getHistory() {
		return history;
	}
}
