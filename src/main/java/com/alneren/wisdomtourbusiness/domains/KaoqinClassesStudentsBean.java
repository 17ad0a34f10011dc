/*
 * Keeps one student's attendance line as strings: name, image, status, section, class name, class
 * time and student id. Values go in and out unchanged through getters and setters, nothing is
 * validated, and any field never set reads back as null.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 考勤班级的实体类，已经考勤人员，未考勤人员
 */
public class KaoqinClassesStudentsBean {

	private String studentName;//学生姓名
	private String studentImg;//学生头像
	private String student_status;//考勤状态
	private String student_section;//课节
	private String student_className;//上课名称
	private String student_classTime;//上课时间
	private String studentEuid;//学生ID

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getStudentImg() {
		return studentImg;
	}

	public void setStudentImg(String studentImg) {
		this.studentImg = studentImg;
	}

	/**
	 * Unlike studentName and studentImg, the remaining accessors keep the underscore form of their
	 * fields, such as getStudent_status. Bean property names here therefore differ in style from
	 * the first two.
	 */
	public String getStudent_status() {
		return student_status;
	}

	public void setStudent_status(String student_status) {
		this.student_status = student_status;
	}


	public String getStudent_section() {
		return student_section;
	}

	public void setStudent_section(String student_section) {
		this.student_section = student_section;
	}

	public String getStudent_className() {
		return student_className;
	}

	public void setStudent_className(String student_className) {
		this.student_className = student_className;
	}

	public String getStudent_classTime() {
		return student_classTime;
	}

	public void setStudent_classTime(String student_classTime) {
		this.student_classTime = student_classTime;
	}

	public String getStudentEuid() {
		return studentEuid;
	}

	public void setStudentEuid(String studentEuid) {
		this.studentEuid = studentEuid;
	}


}
