/*
 * A feedback entry with only getters. It holds a type key, free content, texts for the effect, the
 * problem and the next target, and the owner and update time.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 反馈
 */
public class FeedbacksEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 反馈类型, F.feedBackMap2的键 */
	private String type;
	private String content;
	/** 效果 */
	private String teffect;
	/** 问题 */
	private String tquestion;
	/** 下一步目标 */
	private String ttarget;
	private String owner;
	private String updatetime;

	public String getId() {
		return id;
	}

	/**
	 * type holds a key, not display text, so it must be mapped to a label before it is shown.
	 */
	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getTeffect() {
		return teffect;
	}

	public String getTquestion() {
		return tquestion;
	}

	public String getTtarget() {
		return ttarget;
	}

	public String getOwner() {
		return owner;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
