/*
 * Wraps a list of records, each holding eighteen string fields and one integer level, all read and
 * written through plain getters and setters with no other logic. The outer object holds only the
 * list reference. The item type is a non-static inner class, so each item is tied to an enclosing
 * outer instance, and code outside the outer class cannot create one with a plain constructor
 * call. Nothing is validated or copied, and fields keep Java's default values until set.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class SchoolYellowPageParser {

	/**
	 * Null until setResult is called. getResult returns the very reference it was given, so
	 * changes made through either the caller's list or the returned one show up in both.
	 */
	private List<SchoolYellowPageItemParser> result;

	public List<SchoolYellowPageItemParser> getResult() {
		return result;
	}

	public void setResult(List<SchoolYellowPageItemParser> result) {
		this.result = result;
	}

	/**
	 * Each of the nineteen fields has exactly one getter and one setter. Accessor names keep the
	 * field's own capitalisation after get or set, for example D_ID pairs with getD_ID and
	 * setD_ID.
	 */
	public class SchoolYellowPageItemParser {

		private String	D_ID;
		private String	D_Num;
		private String	D_Name;
		private String	D_RmNum;
		private String	D_RmTableName;
		private String	D_PrimaryKeyName;
		private String	D_ParentNum;
		private String	D_Leader;
		/**
		 * This is the only numeric field. As an int it reads 0 when never set, while every String
		 * field here reads null, so a level of 0 cannot be told apart from a missing level.
		 */
		private int		D_Level;
		private String	D_TopNum;
		private String	D_CreateTime;
		private String	D_EditTime;
		private String	D_C_ID;
		private String	D_IsDelete;
		private String	D_Creater;
		private String	D_DeleteTime;
		private String	D_Deleter;
		private String	D_Editer;
		/**
		 * Unlike the D_ prefixed fields, this name is lower case, and its accessors follow that
		 * spelling as getOrderby and setOrderby.
		 */
		private String	orderby;

		public String getD_ID() {
			return D_ID;
		}

		public void setD_ID(String d_ID) {
			D_ID = d_ID;
		}

		public String getD_Num() {
			return D_Num;
		}

		public void setD_Num(String d_Num) {
			D_Num = d_Num;
		}

		public String getD_Name() {
			return D_Name;
		}

		public void setD_Name(String d_Name) {
			D_Name = d_Name;
		}

		public String getD_RmNum() {
			return D_RmNum;
		}

		public void setD_RmNum(String d_RmNum) {
			D_RmNum = d_RmNum;
		}

		public String getD_RmTableName() {
			return D_RmTableName;
		}

		public void setD_RmTableName(String d_RmTableName) {
			D_RmTableName = d_RmTableName;
		}

		public String getD_PrimaryKeyName() {
			return D_PrimaryKeyName;
		}

		public void setD_PrimaryKeyName(String d_PrimaryKeyName) {
			D_PrimaryKeyName = d_PrimaryKeyName;
		}

		public String getD_ParentNum() {
			return D_ParentNum;
		}

		public void setD_ParentNum(String d_ParentNum) {
			D_ParentNum = d_ParentNum;
		}

		public String getD_Leader() {
			return D_Leader;
		}

		public void setD_Leader(String d_Leader) {
			D_Leader = d_Leader;
		}

		public int getD_Level() {
			return D_Level;
		}

		public void setD_Level(int d_Level) {
			D_Level = d_Level;
		}

		public String getD_TopNum() {
			return D_TopNum;
		}

		public void setD_TopNum(String d_TopNum) {
			D_TopNum = d_TopNum;
		}

		public String getD_CreateTime() {
			return D_CreateTime;
		}

		public void setD_CreateTime(String d_CreateTime) {
			D_CreateTime = d_CreateTime;
		}

		public String getD_EditTime() {
			return D_EditTime;
		}

		public void setD_EditTime(String d_EditTime) {
			D_EditTime = d_EditTime;
		}

		public String getD_C_ID() {
			return D_C_ID;
		}

		public void setD_C_ID(String d_C_ID) {
			D_C_ID = d_C_ID;
		}

		public String getD_IsDelete() {
			return D_IsDelete;
		}

		public void setD_IsDelete(String d_IsDelete) {
			D_IsDelete = d_IsDelete;
		}

		public String getD_Creater() {
			return D_Creater;
		}

		public void setD_Creater(String d_Creater) {
			D_Creater = d_Creater;
		}

		public String getD_DeleteTime() {
			return D_DeleteTime;
		}

		public void setD_DeleteTime(String d_DeleteTime) {
			D_DeleteTime = d_DeleteTime;
		}

		public String getD_Deleter() {
			return D_Deleter;
		}

		public void setD_Deleter(String d_Deleter) {
			D_Deleter = d_Deleter;
		}

		public String getD_Editer() {
			return D_Editer;
		}

		public void setD_Editer(String d_Editer) {
			D_Editer = d_Editer;
		}

		public String getOrderby() {
			return orderby;
		}

		public void setOrderby(String orderby) {
			this.orderby = orderby;
		}
	}
}
