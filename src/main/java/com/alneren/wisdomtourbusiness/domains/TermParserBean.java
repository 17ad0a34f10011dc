/*
 * Wraps a list of records that each hold fifteen string fields and one integer sort number, all
 * reached through plain getters and setters. The list is stored and returned as the same
 * reference. The item type is a non-static inner class, so every item needs an enclosing outer
 * instance. Nothing here orders the list; the sort number is only carried.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class TermParserBean {

	/**
	 * Null until setList is called. getList returns this reference, not a copy.
	 */
	private List<TermParserItemBean>	list;

	public List<TermParserItemBean> getList() {
		return list;
	}

	public void setList(List<TermParserItemBean> list) {
		this.list = list;
	}

	public class TermParserItemBean {

		private String	Ti_Code;
		private String	Ti_Type;
		/**
		 * Start and end are strings, so comparing them gives text order, which matches time order
		 * only when both use one fixed-width format.
		 */
		private String	Ti_Start;
		private String	Ti_End;
		private String	Ti_Creater;
		private String	Ti_CreateTime;
		private String	Ti_Editer;
		private String	Ti_EditTime;
		private String	Ti_Deleter;
		private String	Ti_IsDelete;
		private String	Ti_Year;
		private String	Ti_Num;
		private String	Ti_Weeks;
		private String	Ti_State;
		private String	Ti_Mark;
		/**
		 * This is the only int field, and it reads 0 when never set. A record missing it therefore
		 * sorts with real zeros: values 2, unset and 1 sort ascending as unset(0), 1, 2.
		 */
		private int		Ti_SortNum;

		public String getTi_Code() {
			return Ti_Code;
		}

		public void setTi_Code(String ti_Code) {
			Ti_Code = ti_Code;
		}

		public String getTi_Type() {
			return Ti_Type;
		}

		public void setTi_Type(String ti_Type) {
			Ti_Type = ti_Type;
		}

		public String getTi_Start() {
			return Ti_Start;
		}

		public void setTi_Start(String ti_Start) {
			Ti_Start = ti_Start;
		}

		public String getTi_End() {
			return Ti_End;
		}

		public void setTi_End(String ti_End) {
			Ti_End = ti_End;
		}

		public String getTi_Creater() {
			return Ti_Creater;
		}

		public void setTi_Creater(String ti_Creater) {
			Ti_Creater = ti_Creater;
		}

		public String getTi_CreateTime() {
			return Ti_CreateTime;
		}

		public void setTi_CreateTime(String ti_CreateTime) {
			Ti_CreateTime = ti_CreateTime;
		}

		public String getTi_Editer() {
			return Ti_Editer;
		}

		public void setTi_Editer(String ti_Editer) {
			Ti_Editer = ti_Editer;
		}

		public String getTi_EditTime() {
			return Ti_EditTime;
		}

		public void setTi_EditTime(String ti_EditTime) {
			Ti_EditTime = ti_EditTime;
		}

		public String getTi_Deleter() {
			return Ti_Deleter;
		}

		public void setTi_Deleter(String ti_Deleter) {
			Ti_Deleter = ti_Deleter;
		}

		public String getTi_IsDelete() {
			return Ti_IsDelete;
		}

		public void setTi_IsDelete(String ti_IsDelete) {
			Ti_IsDelete = ti_IsDelete;
		}

		public String getTi_Year() {
			return Ti_Year;
		}

		public void setTi_Year(String ti_Year) {
			Ti_Year = ti_Year;
		}

		public String getTi_Num() {
			return Ti_Num;
		}

		public void setTi_Num(String ti_Num) {
			Ti_Num = ti_Num;
		}

		public String getTi_Weeks() {
			return Ti_Weeks;
		}

		public void setTi_Weeks(String ti_Weeks) {
			Ti_Weeks = ti_Weeks;
		}

		public String getTi_State() {
			return Ti_State;
		}

		public void setTi_State(String ti_State) {
			Ti_State = ti_State;
		}

		public String getTi_Mark() {
			return Ti_Mark;
		}

		public void setTi_Mark(String ti_Mark) {
			Ti_Mark = ti_Mark;
		}

		public int getTi_SortNum() {
			return Ti_SortNum;
		}

		public void setTi_SortNum(int ti_SortNum) {
			Ti_SortNum = ti_SortNum;
		}
	}
}
