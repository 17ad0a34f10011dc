/*
 * Holds a success flag and a list of head-teacher message rows. Each row has fifteen String
 * fields, each with one getter and one setter. These are the same fields as the rows in
 * HeadTeacherPowerParser, minus the row number and the state name. No field is parsed or
 * validated, and the flag and list are set independently.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class HearderTeacherMsgParser {
	/**
	 * A primitive boolean that reads false until setResult is called.
	 */
	private boolean result;
	/**
	 * Null until setMsg stores a list; the reference passed in is kept as it is, so later changes
	 * to that list show through getMsg.
	 */
	private List<HearderTeacherMsgItemParser> msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public List<HearderTeacherMsgItemParser> getMsg() {
		return msg;
	}

	public void setMsg(List<HearderTeacherMsgItemParser> msg) {
		this.msg = msg;
	}

	/**
	 * Because the class is not static, a row can only be created with an enclosing
	 * HearderTeacherMsgParser instance.
	 */
	public class HearderTeacherMsgItemParser {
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
		private String Hm_Createtime;
		private String Hm_Creater;
		private String Hm_IsDelete;
		private String Hm_Deleter;
		private String Hm_Deletetime;
		/**
		 * IsRead, IsReview and IsDelete are text, not booleans, so any check on them compares
		 * strings.
		 */
		private String Hm_IsRead;
		private String Hm_IsReview;
		private String Hm_Result;
		private String Hm_State;
		/**
		 * StateTime, like the create and delete times, is unparsed text; compared as strings,
		 * "9:00" sorts after "10:00".
		 */
		private String Hm_StateTime;
		private String Hm_Emid;

	}
}
