/*
 * Holds one parsed page of records: an item list and a Page list, each with a plain getter and
 * setter. Each ApplyClassItemParser is a record of text fields plus an int rownum, with no checks
 * or conversions. Every field here has a counterpart in AduitClassItemParser except IsDelete,
 * which there is prefixed as CAA_IsDelete; that class also adds UserPower, SD_Code, SD_Name and
 * CAA_ClassAndCourse. The item class is non-static, so items are created through an outer instance
 * and each holds a reference to it.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

import com.alneren.wisdomtourbusiness.domains.ProductsListParser.Page;

public class ApplyClassParserBean {
	
	/**
	 * Null until setList runs; getList returns the same reference that was stored, so callers
	 * should check for null before iterating.
	 */
	private List<ApplyClassItemParser> list;
	private List<Page> page;
	public List<ApplyClassItemParser> getList() {
		return list;
	}
	/**
	 * Keeps the caller's list object, not a copy, so the caller and this bean share one list.
	 */
	public void setList(List<ApplyClassItemParser> list) {
		this.list = list;
	}
	public List<Page> getPage() {
		return page;
	}
	public void setPage(List<Page> page) {
		this.page = page;
	}
	
	public class ApplyClassItemParser{
		private String CAA_ID;
		private String CAA_NO;
		private String CAA_TermID;
		private String CAA_CL_ID;
		private String CAA_TeacherID;
		private String CAA_AdjustType;
		private String CAA_StartTime;
		private String CAA_EndTime;
		/**
		 * Named without the CAA_ prefix used by most fields here, so its accessors are getIsDelete
		 * and setIsDelete; the value is text, not a boolean.
		 */
		private String IsDelete;
		private String ClassAndCourse;
		private String CAA_CreateTime;
		private String Applier;
		private String CAA_IsExamine;
		private String CAA_ExamineState;
		private String Examiner;
		private String CAA_Explain;
		private String CAA_Type;
		private String CAA_TypeName;
		private String Ti_Type;
		/**
		 * Reads 0 until setRownum runs, so an item whose rownum was never set looks like row 0.
		 */
		private int rownum;
		private String AdjustTypeName;
		
		public String getAdjustTypeName() {
			return AdjustTypeName;
		}
		public void setAdjustTypeName(String adjustTypeName) {
			AdjustTypeName = adjustTypeName;
		}
		public int getRownum() {
			return rownum;
		}
		public void setRownum(int rownum) {
			this.rownum = rownum;
		}
		public String getCAA_ID() {
			return CAA_ID;
		}
		public void setCAA_ID(String cAA_ID) {
			// The plain assignment reaches the field because Java names are case-sensitive and
			// cAA_ID differs from CAA_ID; renaming the parameter to match would leave the field
			// unset.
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
		public String getIsDelete() {
			return IsDelete;
		}
		public void setIsDelete(String isDelete) {
			IsDelete = isDelete;
		}
		public String getClassAndCourse() {
			return ClassAndCourse;
		}
		public void setClassAndCourse(String classAndCourse) {
			ClassAndCourse = classAndCourse;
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
