/*
 * Holds one parsed page of records in a msg list, together with a Page list, through plain getters
 * and setters. Each BreakRecordParserItemBean is a record of fifteen text fields and an int
 * rownum, stored and returned as given with no conversion. The item class is a non-static inner
 * class, so each item is built from an outer instance and keeps a reference to it.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

import com.alneren.wisdomtourbusiness.domains.ProductsListParser.Page;

public class BreakRecordParserBean {
	/**
	 * The item list lives under msg here rather than list; it is null until setMsg runs, and
	 * setMsg keeps the caller's list itself.
	 */
	private List<BreakRecordParserItemBean> msg;
	private List<Page> page;
	public List<BreakRecordParserItemBean> getMsg() {
		return msg;
	}
	public void setMsg(List<BreakRecordParserItemBean> msg) {
		this.msg = msg;
	}
	public List<Page> getPage() {
		return page;
	}
	public void setPage(List<Page> page) {
		this.page = page;
	}
	public class BreakRecordParserItemBean{
		/**
		 * Declared ahead of the TRC_ fields but independent of them; it reads 0 until setRownum is
		 * called.
		 */
		private int rownum;
		
		public int getRownum() {
			return rownum;
		}
		public void setRownum(int rownum) {
			this.rownum = rownum;
		}
		private String TRC_ID;
		private String TRC_Type;
		private String TRC_Card;
		private String TRC_Name;
		private String TRC_Euid;
		private String TRC_Creater;
		/**
		 * Times in this record are kept as raw text; nothing in this class parses or orders them.
		 */
		private String TRC_CreateTime;
		private String TRC_Editer;
		private String TRC_EditTime;
		private String TRC_Deleter;
		private String TRC_DeleteTime;
		/**
		 * Held as text like TRC_State, so callers check it by string comparison.
		 */
		private String TRC_IsDelete;
		private String TRC_State;
		private String TRC_Remark;
		private String TRC_Result;
		public String getTRC_ID() {
			return TRC_ID;
		}
		public void setTRC_ID(String tRC_ID) {
			TRC_ID = tRC_ID;
		}
		public String getTRC_Type() {
			return TRC_Type;
		}
		public void setTRC_Type(String tRC_Type) {
			TRC_Type = tRC_Type;
		}
		public String getTRC_Card() {
			return TRC_Card;
		}
		public void setTRC_Card(String tRC_Card) {
			TRC_Card = tRC_Card;
		}
		public String getTRC_Name() {
			return TRC_Name;
		}
		public void setTRC_Name(String tRC_Name) {
			TRC_Name = tRC_Name;
		}
		public String getTRC_Euid() {
			return TRC_Euid;
		}
		public void setTRC_Euid(String tRC_Euid) {
			TRC_Euid = tRC_Euid;
		}
		public String getTRC_Creater() {
			return TRC_Creater;
		}
		public void setTRC_Creater(String tRC_Creater) {
			TRC_Creater = tRC_Creater;
		}
		public String getTRC_CreateTime() {
			return TRC_CreateTime;
		}
		public void setTRC_CreateTime(String tRC_CreateTime) {
			TRC_CreateTime = tRC_CreateTime;
		}
		public String getTRC_Editer() {
			return TRC_Editer;
		}
		public void setTRC_Editer(String tRC_Editer) {
			TRC_Editer = tRC_Editer;
		}
		public String getTRC_EditTime() {
			return TRC_EditTime;
		}
		public void setTRC_EditTime(String tRC_EditTime) {
			TRC_EditTime = tRC_EditTime;
		}
		public String getTRC_Deleter() {
			return TRC_Deleter;
		}
		public void setTRC_Deleter(String tRC_Deleter) {
			TRC_Deleter = tRC_Deleter;
		}
		public String getTRC_DeleteTime() {
			return TRC_DeleteTime;
		}
		public void setTRC_DeleteTime(String tRC_DeleteTime) {
			TRC_DeleteTime = tRC_DeleteTime;
		}
		public String getTRC_IsDelete() {
			return TRC_IsDelete;
		}
		public void setTRC_IsDelete(String tRC_IsDelete) {
			TRC_IsDelete = tRC_IsDelete;
		}
		public String getTRC_State() {
			return TRC_State;
		}
		public void setTRC_State(String tRC_State) {
			TRC_State = tRC_State;
		}
		public String getTRC_Remark() {
			return TRC_Remark;
		}
		public void setTRC_Remark(String tRC_Remark) {
			TRC_Remark = tRC_Remark;
		}
		public String getTRC_Result() {
			return TRC_Result;
		}
		public void setTRC_Result(String tRC_Result) {
			TRC_Result = tRC_Result;
		}
	}
	

}
