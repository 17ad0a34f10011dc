/*
 * Wraps the list under msg; each entry carries only one student's Li_Euid, read through its
 * getter.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 一节课里请了假的学生
 */
public class LeaveStudentParser {

	private List<LeaveStudentItemParser> msg;

	public List<LeaveStudentItemParser> getMsg() {
		return msg;
	}

	public class LeaveStudentItemParser {
		/** 请假学生的Euid */
		private String Li_Euid;

		public String getLi_Euid() {
			return Li_Euid;
		}
	}
}
