/*
 * Holds two text values, apply_class and apply_course, each null until set; the setters store the
 * values as given without checks.
 */
package com.alneren.wisdomtourbusiness.domains;

public class ApplyClassParser{
	
	private String apply_class;
	private String apply_course;
	
	public String getApply_class() {
		return apply_class;
	}
	public void setApply_class(String apply_class) {
		this.apply_class = apply_class;
	}
	public String getApply_course() {
		return apply_course;
	}
	public void setApply_course(String apply_course) {
		this.apply_course = apply_course;
	}
	
	
}
