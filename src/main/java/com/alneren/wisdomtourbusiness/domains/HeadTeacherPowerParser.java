/*
 * Holds a list of head-teacher message rows together with a list of page descriptors. Each row
 * carries an int row number plus sixteen String fields, including id, title, content, contact way,
 * creation and deletion details, read and review flags, result, and state with its time and name.
 * The fields are declared after their accessors, which Java allows; each accessor only reads or
 * writes its own field.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class HeadTeacherPowerParser {
	private List<HeadTeacherPowerItemParser> list;
	/**
	 * A list of ProductsListParser.Page, where DoorStudentParserBean holds a single one. Code
	 * reading paging data here must pick an element and handle an empty or null list.
	 */
	private List<ProductsListParser.Page> page;

	public List<ProductsListParser.Page> getPage() {
		return page;
	}

	public void setPage(List<ProductsListParser.Page> page) {
		this.page = page;
	}

	public List<HeadTeacherPowerItemParser> getList() {
		return list;
	}

	public void setList(List<HeadTeacherPowerItemParser> list) {
		this.list = list;
	}

	/**
	 * The class is not static, so creating a row needs an enclosing HeadTeacherPowerParser
	 * instance.
	 */
	public class HeadTeacherPowerItemParser {

	    /**
	     * A primitive int, so it reads 0 until setRownum is called.
	     */
	    private int rownum;
	    public int getRownum() {
			return rownum;
		}

		public void setRownum(int rownum) {
			this.rownum = rownum;
		}
	    
		public String getHm_Id() {
			return Hm_Id;
		}

		public void setHm_Id(String hm_Id) {
			Hm_Id = hm_Id;
		}

		public String getHm_Title() {
			return Hm_Title;
		}

		public void setHm_Title(String hm_Title) {
			Hm_Title = hm_Title;
		}

		public String getHm_Content() {
			return Hm_Content;
		}

		public void setHm_Content(String hm_Content) {
			Hm_Content = hm_Content;
		}

		public String getHm_Contactway() {
			return Hm_Contactway;
		}

		public void setHm_Contactway(String hm_Contactway) {
			Hm_Contactway = hm_Contactway;
		}

		public String getHm_Createtime() {
			return Hm_Createtime;
		}

		public void setHm_Createtime(String hm_Createtime) {
			Hm_Createtime = hm_Createtime;
		}

		public String getHm_Creater() {
			return Hm_Creater;
		}

		public void setHm_Creater(String hm_Creater) {
			Hm_Creater = hm_Creater;
		}

		public String getHm_IsDelete() {
			return Hm_IsDelete;
		}

		public void setHm_IsDelete(String hm_IsDelete) {
			Hm_IsDelete = hm_IsDelete;
		}

		public String getHm_Deleter() {
			return Hm_Deleter;
		}

		public void setHm_Deleter(String hm_Deleter) {
			Hm_Deleter = hm_Deleter;
		}

		public String getHm_Deletetime() {
			return Hm_Deletetime;
		}

		public void setHm_Deletetime(String hm_Deletetime) {
			Hm_Deletetime = hm_Deletetime;
		}

		public String getHm_IsRead() {
			return Hm_IsRead;
		}

		public void setHm_IsRead(String hm_IsRead) {
			Hm_IsRead = hm_IsRead;
		}

		public String getHm_IsReview() {
			return Hm_IsReview;
		}

		public void setHm_IsReview(String hm_IsReview) {
			Hm_IsReview = hm_IsReview;
		}

		public String getHm_Result() {
			return Hm_Result;
		}

		public void setHm_Result(String hm_Result) {
			Hm_Result = hm_Result;
		}

		public String getHm_State() {
			return Hm_State;
		}

		public void setHm_State(String hm_State) {
			Hm_State = hm_State;
		}

		public String getHm_StateTime() {
			return Hm_StateTime;
		}

		public void setHm_StateTime(String hm_StateTime) {
			Hm_StateTime = hm_StateTime;
		}

		public String getHm_StateName() {
			return Hm_StateName;
		}

		public void setHm_StateName(String hm_StateName) {
			Hm_StateName = hm_StateName;
		}

		public String getHm_Emid() {
			return Hm_Emid;
		}

		public void setHm_Emid(String hm_Emid) {
			Hm_Emid = hm_Emid;
		}

		private String Hm_Id;
		private String Hm_Title;
		private String Hm_Content;
		private String Hm_Contactway;
		/**
		 * Times are held as unparsed text, so sorting by them only works if the strings share one
		 * format.
		 */
		private String Hm_Createtime;
		private String Hm_Creater;
		/**
		 * Flags such as IsDelete, IsRead and IsReview are Strings, so testing them means comparing
		 * text rather than using a boolean.
		 */
		private String Hm_IsDelete;
		private String Hm_Deleter;
		private String Hm_Deletetime;
		private String Hm_IsRead;
		private String Hm_IsReview;
		private String Hm_Result;
		private String Hm_State;
		private String Hm_StateTime;
		/**
		 * Hm_StateName has no counterpart in HearderTeacherMsgParser's rows, so this value is lost
		 * when data moves from these rows to those.
		 */
		private String Hm_StateName;

		private String Hm_Emid;
	}

}
