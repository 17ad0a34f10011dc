/*
 * Carries one class entry for attendance as six strings: name, time, section, status, section id
 * and code. Each value is stored and returned unchanged by its getter and setter, starts as null
 * and is never checked.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 考勤班级的javabean实体
 */
public class KaoqinClassesParserBean {

	private String classname;
	private String classtime;
	private String classsection;
	private String clasststatus;
	private String sectionId;
	private String classcode;
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getClasstime() {
		return classtime;
	}
	public void setClasstime(String classtime) {
		this.classtime = classtime;
	}
	public String getClasssection() {
		return classsection;
	}
	public void setClasssection(String classsection) {
		this.classsection = classsection;
	}
	/**
	 * The field and both accessors spell the status as clasststatus, so any code or mapping that
	 * reads this value must use that exact spelling.
	 */
	public String getClasststatus() {
		return clasststatus;
	}
	public void setClasststatus(String clasststatus) {
		this.clasststatus = clasststatus;
	}
	public String getSectionId() {
		return sectionId;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	public String getClasscode() {
		return classcode;
	}
	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}


}
