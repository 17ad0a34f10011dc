/*
 * Holds one attendance record as plain strings: the class section, time, code and name, plus one
 * student's name, image, id and attendance status, and a t_id. Each field starts null and is read
 * and written only through its own getter and setter, with no checks or conversion. Any string,
 * whether empty or null, is kept as given.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 考勤班级的实体类，已经考勤人员，未考勤人员
 */
public class KQ_StatusBean {

	private String classsection;//课节
	private String classtime;//上课时间
	private String classcode;//上课编号
	private String classname;//上课名称
	private String studentName;//学生姓名
	private String studentImg;//学生头像
	private String studentEuid;//学生ID
	private String student_status;//考勤状态
	private String t_id;
   
	
	public String getT_id() {
		return t_id;
	}

	public void setT_id(String t_id) {
		this.t_id = t_id;
	}

	/**
	 * The accessor pair is named studentStatus while the field is student_status, so bean
	 * introspection sees a property called studentStatus and field-based mapping sees
	 * student_status.
	 */
	public String getStudentStatus() {
		return student_status;
	}

	public void setStudentStatus(String student_status) {
		this.student_status = student_status;
	}


	public String getClassSection() {
		return classsection;
	}

	public void setClassSection(String classsection) {
		this.classsection = classsection;
	}

	public String getClassTime() {
		return classtime;
	}

	public void setClassTime(String classtime) {
		this.classtime = classtime;
	}

	public String getClassCode() {
		return classcode;
	}

	public void setClassCode(String classcode) {
		this.classcode = classcode;
	}

	public String getClassName() {
		return classname;
	}

	public void setClassName(String classname) {
		this.classname = classname;
	}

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

	

	public String getStudentEuid() {
		return studentEuid;
	}

	public void setStudentEuid(String studentEuid) {
		this.studentEuid = studentEuid;
	}


}
