/*
 * A key result that keeps an integer weight and progress alongside a type, content and a target
 * value stored as text. Every field except id has a setter.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.io.Serializable;

/**
 * 关键结果
 */
public class MilepostsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 类型 */
	private String type;
	/** 权重 */
	private int weight;
	private String content;
	/** 进度 */
	private int progress;
	/** 目标值 */
	private String targetNum;

	/**
	 * id has no setter, so a key result created with new keeps a null id.
	 */
	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * The setter stores any int it is given; nothing here limits progress to a range.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * targetNum is kept as text, not as a number, so it must be parsed before any arithmetic.
	 */
	public String getTargetNum() {
		return targetNum;
	}

	public void setTargetNum(String targetNum) {
		this.targetNum = targetNum;
	}
}
