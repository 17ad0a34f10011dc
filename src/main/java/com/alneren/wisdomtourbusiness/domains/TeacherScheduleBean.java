/*
 * Models a response made of a boolean flag and a message object. The message holds two independent
 * lists: timetable rows and version records. Each timetable row carries a row label plus seven day
 * fields, and each version record carries twelve string fields. All three nested types are
 * non-static inner classes of the outer bean, so each instance needs an enclosing outer instance,
 * and none has logic beyond get and set.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class TeacherScheduleBean {
	
	/**
	 * This is a primitive boolean, so it reads false both when never set and when set to false,
	 * and isResult cannot tell the two apart.
	 */
	private boolean result;
	/**
	 * Null until setMsg is called, so code should check it for null even when isResult returns
	 * true.
	 */
	private TeacherScheduleMsgBean msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public TeacherScheduleMsgBean getMsg() {
		return msg;
	}

	public void setMsg(TeacherScheduleMsgBean msg) {
		this.msg = msg;
	}


	public class TeacherScheduleMsgBean {
		
		/**
		 * Nothing links a course row to a version record. Either list may be null when it was
		 * never set.
		 */
		private List<TeacherClassItem> CourseList;
		private List<TeacherVersionItem> CourseVersionList;

		public List<TeacherClassItem> getCourseList() {
			return CourseList;
		}

		public void setCourseList(List<TeacherClassItem> courseList) {
			CourseList = courseList;
		}

		public List<TeacherVersionItem> getCourseVersionList() {
			return CourseVersionList;
		}

		public void setCourseVersionList(List<TeacherVersionItem> courseVersionList) {
			CourseVersionList = courseVersionList;
		}
		
		
		
		
	}
	
	/**
	 * This type sits directly in the outer bean rather than inside the message type. It is
	 * therefore created from an outer instance, even though it is reached through the message's
	 * version list.
	 */
	public class TeacherVersionItem {
		
		private String CVL_ID;
		private String CVL_Version;
		private String CVL_Term;
		private String CVL_Creater;
		private String CVL_CreateTime;
		private String CVL_Editer;
		private String CVL_EditTime;
		private String CVL_Deleter ;
		private String CVL_DeleteTime ;
		private String CVL_IsDelete ;
		private String CVL_Remark ;
		/**
		 * Every field here is a String; none is parsed into a number, boolean or date.
		 */
		private String CVL_IsUse ;
		
		
		
		public String getCVL_ID() {
			return CVL_ID;
		}
		public void setCVL_ID(String cVL_ID) {
			CVL_ID = cVL_ID;
		}
		public String getCVL_Version() {
			return CVL_Version;
		}
		public void setCVL_Version(String cVL_Version) {
			CVL_Version = cVL_Version;
		}
		public String getCVL_Term() {
			return CVL_Term;
		}
		public void setCVL_Term(String cVL_Term) {
			CVL_Term = cVL_Term;
		}
		public String getCVL_Creater() {
			return CVL_Creater;
		}
		public void setCVL_Creater(String cVL_Creater) {
			CVL_Creater = cVL_Creater;
		}
		public String getCVL_CreateTime() {
			return CVL_CreateTime;
		}
		public void setCVL_CreateTime(String cVL_CreateTime) {
			CVL_CreateTime = cVL_CreateTime;
		}
		public String getCVL_Editer() {
			return CVL_Editer;
		}
		public void setCVL_Editer(String cVL_Editer) {
			CVL_Editer = cVL_Editer;
		}
		public String getCVL_EditTime() {
			return CVL_EditTime;
		}
		public void setCVL_EditTime(String cVL_EditTime) {
			CVL_EditTime = cVL_EditTime;
		}
		public String getCVL_Deleter() {
			return CVL_Deleter;
		}
		public void setCVL_Deleter(String cVL_Deleter) {
			CVL_Deleter = cVL_Deleter;
		}
		public String getCVL_DeleteTime() {
			return CVL_DeleteTime;
		}
		public void setCVL_DeleteTime(String cVL_DeleteTime) {
			CVL_DeleteTime = cVL_DeleteTime;
		}
		public String getCVL_IsDelete() {
			return CVL_IsDelete;
		}
		public void setCVL_IsDelete(String cVL_IsDelete) {
			CVL_IsDelete = cVL_IsDelete;
		}
		public String getCVL_Remark() {
			return CVL_Remark;
		}
		public void setCVL_Remark(String cVL_Remark) {
			CVL_Remark = cVL_Remark;
		}
		public String getCVL_IsUse() {
			return CVL_IsUse;
		}
		public void setCVL_IsUse(String cVL_IsUse) {
			CVL_IsUse = cVL_IsUse;
		}
	}
	
	
	//ClassHour节次
	public class TeacherClassItem{
		
		/** 存放处于某节次上课的信息，依次是周一、周二、周三、周四、周五、周六、周日，
			如某节没有课，则为空字符串""，如有课，则内容为格式：课程@班级@教室，且为HTML换行，如果同时有多出上课信息，则前端进行换行显示*/
		
		private String ClassHour;
		
		/**
		 * These are seven separate fields, not an array, so code that walks a week must call
		 * getDay1 through getDay7 in turn. Nothing here splits a cell: a caller splitting "A@B@C"
		 * on @ gets course A, class B and room C.
		 */
		private String day1;
		private String day2;
		private String day3;
		private String day4;
		private String day5;
		private String day6;
		private String day7;
		
		
		
		public String getClassHour() {
			return ClassHour;
		}
		public void setClassHour(String classHour) {
			ClassHour = classHour;
		}
		public String getDay1() {
			return day1;
		}
		public void setDay1(String day1) {
			this.day1 = day1;
		}
		public String getDay2() {
			return day2;
		}
		public void setDay2(String day2) {
			this.day2 = day2;
		}
		public String getDay3() {
			return day3;
		}
		public void setDay3(String day3) {
			this.day3 = day3;
		}
		public String getDay4() {
			return day4;
		}
		public void setDay4(String day4) {
			this.day4 = day4;
		}
		public String getDay5() {
			return day5;
		}
		public void setDay5(String day5) {
			this.day5 = day5;
		}
		public String getDay6() {
			return day6;
		}
		public void setDay6(String day6) {
			this.day6 = day6;
		}
		public String getDay7() {
			return day7;
		}
		public void setDay7(String day7) {
			this.day7 = day7;
		}
		
		
		
	}
	
	
}
