/*
 * Holds one parsed page of records: a list of item objects and a list of Page entries, each
 * reached only through its getter and setter. Each item is a plain record of text fields plus two
 * int fields, and no value is checked, parsed or converted. AduitClassItemParser is a non-static
 * inner class, so an item can only be created through an existing outer instance, for example
 * outer.new AduitClassItemParser(), and each item keeps a reference to that outer object. No
 * method calls another, so calls may come in any order.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

import com.alneren.wisdomtourbusiness.domains.ProductsListParser.Page;

public class AduitClassParserBean {
	
	/**
	 * Stays null until setList is called; getList hands back that same reference, so callers must
	 * check for null before iterating.
	 */
	private List<AduitClassItemParser> list;
	private List<Page> page;
	
	public List<AduitClassItemParser> getList() {
		return list;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getList.
	 */
	public void setList(List<AduitClassItemParser> list) {
		this.list = list;
	}
	public List<Page> getPage() {
		return page;
	}
	public void setPage(List<Page> page) {
		this.page = page;
	}
	/**
	 * Each field below starts as null, or 0 for the int ones, until its setter runs; no value is
	 * trimmed, parsed or validated on the way in or out.
	 */
	public class AduitClassItemParser{
		
		private String Applier;
		private String CAA_AdjustType;
		private String CAA_CL_ID;
		private String CAA_ClassAndCourse;
		private String CAA_CreateTime;
		private String CAA_EndTime;
		/**
		 * State and flag values such as this one and CAA_IsDelete are held as text, so callers
		 * compare them as strings rather than as booleans or numbers.
		 */
		private String CAA_ExamineState;
		private String CAA_Explain;
		private String CAA_ID;
		private String CAA_IsDelete;
		private String CAA_IsExamine;
		private String CAA_NO;
		private String CAA_StartTime;
		private String CAA_TeacherID;
		private String CAA_TermID;
		private String CAA_Type;
		private String CAA_TypeName;
		/**
		 * Kept apart from CAA_ClassAndCourse: each has its own getter and setter, and neither is
		 * filled from the other.
		 */
		private String ClassAndCourse;
		private String Examiner;
		private String SD_Code;
		private String SD_Name;
		private String Ti_Type;
		private String AdjustTypeName;
		private int rownum;
		public int getRownum() {
			return rownum;
		}
		public void setRownum(int rownum) {
			this.rownum = rownum;
		}
		/**
		 * Declared after the rownum accessors but held the same way: an int that reads 0 until
		 * setUserPower is called.
		 */
		private int UserPower;
		
		public int getUserPower() {
			return UserPower;
		}
		public void setUserPower(int userPower) {
			UserPower = userPower;
		}
		public String getCAA_ID() {
			return CAA_ID;
		}
		/**
		 * The assignment works without this. because the parameter differs from the field only in
		 * letter case; giving both the same name would assign the parameter to itself and leave
		 * the field unchanged.
		 */
		public void setCAA_ID(String cAA_ID) {
			CAA_ID = cAA_ID;
		}
		public String getCAA_NO() {
			return CAA_NO;
		}
		public void setCAA_NO(String cAA_NO) {
			CAA_NO = cAA_NO;
		}
		public String getCAA_TermID() {
			return CAA_TermID;
		}
		public void setCAA_TermID(String cAA_TermID) {
			CAA_TermID = cAA_TermID;
		}
		public String getCAA_CL_ID() {
			return CAA_CL_ID;
		}
		public void setCAA_CL_ID(String cAA_CL_ID) {
			CAA_CL_ID = cAA_CL_ID;
		}
		public String getCAA_TeacherID() {
			return CAA_TeacherID;
		}
		public void setCAA_TeacherID(String cAA_TeacherID) {
			CAA_TeacherID = cAA_TeacherID;
		}
		public String getCAA_AdjustType() {
			return CAA_AdjustType;
		}
		public void setCAA_AdjustType(String cAA_AdjustType) {
			CAA_AdjustType = cAA_AdjustType;
		}
		public String getAdjustTypeName() {
			return AdjustTypeName;
		}
		public void setAdjustTypeName(String adjustTypeName) {
			AdjustTypeName = adjustTypeName;
		}
		public String getCAA_StartTime() {
			return CAA_StartTime;
		}
		public void setCAA_StartTime(String cAA_StartTime) {
			CAA_StartTime = cAA_StartTime;
		}
		public String getCAA_EndTime() {
			return CAA_EndTime;
		}
		public void setCAA_EndTime(String cAA_EndTime) {
			CAA_EndTime = cAA_EndTime;
		}
		public String getCAA_IsDelete() {
			return CAA_IsDelete;
		}
		public void setCAA_IsDelete(String cAA_IsDelete) {
			CAA_IsDelete = cAA_IsDelete;
		}
		public String getCAA_ClassAndCourse() {
			return CAA_ClassAndCourse;
		}
		public void setCAA_ClassAndCourse(String cAA_ClassAndCourse) {
			CAA_ClassAndCourse = cAA_ClassAndCourse;
		}
		public String getCAA_CreateTime() {
			return CAA_CreateTime;
		}
		public void setCAA_CreateTime(String cAA_CreateTime) {
			CAA_CreateTime = cAA_CreateTime;
		}
		public String getApplier() {
			return Applier;
		}
		public void setApplier(String applier) {
			Applier = applier;
		}
		public String getCAA_IsExamine() {
			return CAA_IsExamine;
		}
		public void setCAA_IsExamine(String cAA_IsExamine) {
			CAA_IsExamine = cAA_IsExamine;
		}
		public String getCAA_ExamineState() {
			return CAA_ExamineState;
		}
		public void setCAA_ExamineState(String cAA_ExamineState) {
			CAA_ExamineState = cAA_ExamineState;
		}
		public String getExaminer() {
			return Examiner;
		}
		public void setExaminer(String examiner) {
			Examiner = examiner;
		}
		public String getCAA_Explain() {
			return CAA_Explain;
		}
		public void setCAA_Explain(String cAA_Explain) {
			CAA_Explain = cAA_Explain;
		}
		public String getSD_Code() {
			return SD_Code;
		}
		public void setSD_Code(String sD_Code) {
			SD_Code = sD_Code;
		}
		public String getSD_Name() {
			return SD_Name;
		}
		public void setSD_Name(String sD_Name) {
			SD_Name = sD_Name;
		}
		public String getClassAndCourse() {
			return ClassAndCourse;
		}
		public void setClassAndCourse(String classAndCourse) {
			ClassAndCourse = classAndCourse;
		}
		public String getCAA_Type() {
			return CAA_Type;
		}
		public void setCAA_Type(String cAA_Type) {
			CAA_Type = cAA_Type;
		}
		public String getCAA_TypeName() {
			return CAA_TypeName;
		}
		public void setCAA_TypeName(String cAA_TypeName) {
			CAA_TypeName = cAA_TypeName;
		}
		public String getTi_Type() {
			return Ti_Type;
		}
		public void setTi_Type(String ti_Type) {
			Ti_Type = ti_Type;
		}
		
		
		
	}

}
