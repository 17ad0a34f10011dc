/*
 * Holds a success flag plus a list of records, each describing an event with its place, start and
 * end times, role, state, and fields recording creation, editing and deletion. All eighteen record
 * fields are Strings with matching getters and setters, and none is parsed or checked here. The
 * flag and the list are set independently, so a true result does not by itself mean the list is
 * non-null.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class DoorSearchStatesParserBean {

	/**
	 * A primitive boolean, so it reads false when never set.
	 */
	private boolean result;
	/**
	 * Null until setMsg is called; setMsg keeps the given list reference as it is, without
	 * copying.
	 */
	private List<DoorSearchStatesItemParserBean> msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public List<DoorSearchStatesItemParserBean> getMsg() {
		return msg;
	}

	public void setMsg(List<DoorSearchStatesItemParserBean> msg) {
		this.msg = msg;
	}

	/**
	 * The class is not static, so code outside this class needs an enclosing
	 * DoorSearchStatesParserBean to create one, as in outer.new DoorSearchStatesItemParserBean().
	 */
	public class DoorSearchStatesItemParserBean {

		private String AC_Editer;
		private String AC_Place;
		/**
		 * Start, end, create, edit and delete times are plain text, so ordering records by time
		 * needs parsing first. Comparing the strings directly only works if every value shares one
		 * fixed format.
		 */
		private String AC_EndTime;
		private String AC_CreateTime;
		private String AC_EditTime;
		private String AC_Role;
		private String AC_Creater;
		private String AC_EventID;
		private String AC_ID;
		private String AC_DeleteTime;
		private String AC_Deleter;
		private String AC_Remark2;
		private String AC_Remark1;
		private String AC_EventName;
		private String AC_StartTime;
		private String AC_RoleName;
		/**
		 * The delete marker is a String, not a boolean, so any check on it must compare text.
		 */
		private String AC_IsDelete;
		private String AC_StateName;

		/**
		 * The accessors are declared in a different order from the fields; each one only reads or
		 * writes its own field.
		 */
		public String getAC_ID() {
			return AC_ID;
		}

		public void setAC_ID(String aC_ID) {
			AC_ID = aC_ID;
		}

		public String getAC_StartTime() {
			return AC_StartTime;
		}

		public void setAC_StartTime(String aC_StartTime) {
			AC_StartTime = aC_StartTime;
		}

		public String getAC_EndTime() {
			return AC_EndTime;
		}

		public void setAC_EndTime(String aC_EndTime) {
			AC_EndTime = aC_EndTime;
		}

		public String getAC_EventID() {
			return AC_EventID;
		}

		public void setAC_EventID(String aC_EventID) {
			AC_EventID = aC_EventID;
		}

		public String getAC_EventName() {
			return AC_EventName;
		}

		public void setAC_EventName(String aC_EventName) {
			AC_EventName = aC_EventName;
		}

		public String getAC_StateName() {
			return AC_StateName;
		}

		public void setAC_StateName(String aC_StateName) {
			AC_StateName = aC_StateName;
		}

		public String getAC_Role() {
			return AC_Role;
		}

		public void setAC_Role(String aC_Role) {
			AC_Role = aC_Role;
		}

		public String getAC_Place() {
			return AC_Place;
		}

		public void setAC_Place(String aC_Place) {
			AC_Place = aC_Place;
		}

		public String getAC_Remark1() {
			return AC_Remark1;
		}

		public void setAC_Remark1(String aC_Remark1) {
			AC_Remark1 = aC_Remark1;
		}

		public String getAC_Remark2() {
			return AC_Remark2;
		}

		public void setAC_Remark2(String aC_Remark2) {
			AC_Remark2 = aC_Remark2;
		}

		public String getAC_RoleName() {
			return AC_RoleName;
		}

		public void setAC_RoleName(String aC_RoleName) {
			AC_RoleName = aC_RoleName;
		}

		public String getAC_IsDelete() {
			return AC_IsDelete;
		}

		public void setAC_IsDelete(String aC_IsDelete) {
			AC_IsDelete = aC_IsDelete;
		}

		public String getAC_Creater() {
			return AC_Creater;
		}

		public void setAC_Creater(String aC_Creater) {
			AC_Creater = aC_Creater;
		}

		public String getAC_CreateTime() {
			return AC_CreateTime;
		}

		public void setAC_CreateTime(String aC_CreateTime) {
			AC_CreateTime = aC_CreateTime;
		}

		public String getAC_Editer() {
			return AC_Editer;
		}

		public void setAC_Editer(String aC_Editer) {
			AC_Editer = aC_Editer;
		}

		public String getAC_EditTime() {
			return AC_EditTime;
		}

		public void setAC_EditTime(String aC_EditTime) {
			AC_EditTime = aC_EditTime;
		}

		public String getAC_Deleter() {
			return AC_Deleter;
		}

		public void setAC_Deleter(String aC_Deleter) {
			AC_Deleter = aC_Deleter;
		}

		public String getAC_DeleteTime() {
			return AC_DeleteTime;
		}

		public void setAC_DeleteTime(String aC_DeleteTime) {
			AC_DeleteTime = aC_DeleteTime;
		}

	}
}
