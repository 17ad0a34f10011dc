/*
 * Four click handlers, one per numbered option, that an implementer must supply.
 */
package com.alneren.wisdomtourbusiness.controls.listeners;

public interface NavetionInterface {
	/** 
	 * 选项1
	 */
	void OnClickListener1();

	/**
	 * 选项2
	 */
	void OnClickListener2();

	/**
	 * 选项3
	 */
	void OnClickListener3();

	/**
	 * 选项4
	 */
	void OnClickListener4();
}
