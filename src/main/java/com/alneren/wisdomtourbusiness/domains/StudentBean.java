/*
 * Holds five string values for one record with plain getters and setters. Nothing is validated,
 * and each field reads null until set.
 */
package com.alneren.wisdomtourbusiness.domains;

public class StudentBean {

	/** 学生头像 */
	private String	studentImg;
	/** 学生名字 */
	private String	studentName;
	/** 所属的班级 */
	private String	student_className;
	/** 班级ID */
	private String	classcode;
	/** 学生ID */
	private String	studentEuid;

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
	 * This accessor pair keeps the field's underscore as getStudent_className, unlike the
	 * camel-case names used for the other four fields.
	 */
	public String getStudent_className() {
		return student_className;
	}

	public void setStudent_className(String student_className) {
		this.student_className = student_className;
	}

	public String getClasscode() {
		return classcode;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	/**
	 * @return 学生id
	 **/
	public String getStudentEuid() {
		return studentEuid;
	}

	public void setStudentEuid(String studentEuid) {
		this.studentEuid = studentEuid;
	}

}
