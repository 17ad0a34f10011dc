/*
 * Carries a list of records whose twelve fields are all strings, read and written only through
 * matching getters and setters. The outer object stores and returns the list reference unchanged.
 * Each item is a non-static inner class, so it needs an enclosing outer instance to be created. No
 * field is converted from text, so any comparison or arithmetic on them needs its own parsing.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class SelectedClassParserBean {

	/**
	 * Null until setList is called. getList returns that same reference, so a caller reading an
	 * unset bean must handle null.
	 */
	private List<SelectedClassItemParserBean>	list;

	public List<SelectedClassItemParserBean> getList() {
		return list;
	}

	public void setList(List<SelectedClassItemParserBean> list) {
		this.list = list;
	}

	public class SelectedClassItemParserBean {

		private String	Tss_ID;
		private String	Tss_State;	// 审核状态
		private String	Tss_Result;	// 审核结果
		private String	Sm_Name;
		private String	Sm_IsHave;
		private String	Sm_ClassTime;
		private String	Sm_ClassAddress;
		private String	TI_Name;
		private String	Sm_Credit;
		private String	Ti_Type;
		/**
		 * The lower-case "is" in this name carries into getTss_isSchedule and setTss_isSchedule,
		 * unlike the capitalised words in the other names.
		 */
		private String	Tss_isSchedule;
		private String	Sm_Memo;

		public String getTss_ID() {
			return Tss_ID;
		}

		public void setTss_ID(String tss_ID) {
			Tss_ID = tss_ID;
		}

		public String getTss_State() {
			return Tss_State;
		}

		public void setTss_State(String tss_State) {
			Tss_State = tss_State;
		}

		public String getTss_Result() {
			return Tss_Result;
		}

		public void setTss_Result(String tss_Result) {
			Tss_Result = tss_Result;
		}

		public String getSm_Name() {
			return Sm_Name;
		}

		public void setSm_Name(String sm_Name) {
			Sm_Name = sm_Name;
		}

		public String getSm_IsHave() {
			return Sm_IsHave;
		}

		public void setSm_IsHave(String sm_IsHave) {
			Sm_IsHave = sm_IsHave;
		}

		public String getSm_ClassTime() {
			return Sm_ClassTime;
		}

		public void setSm_ClassTime(String sm_ClassTime) {
			Sm_ClassTime = sm_ClassTime;
		}

		public String getSm_ClassAddress() {
			return Sm_ClassAddress;
		}

		public void setSm_ClassAddress(String sm_ClassAddress) {
			Sm_ClassAddress = sm_ClassAddress;
		}

		public String getTI_Name() {
			return TI_Name;
		}

		public void setTI_Name(String tI_Name) {
			TI_Name = tI_Name;
		}

		public String getSm_Credit() {
			return Sm_Credit;
		}

		public void setSm_Credit(String sm_Credit) {
			Sm_Credit = sm_Credit;
		}

		public String getTi_Type() {
			return Ti_Type;
		}

		public void setTi_Type(String ti_Type) {
			Ti_Type = ti_Type;
		}

		public String getTss_isSchedule() {
			return Tss_isSchedule;
		}

		public void setTss_isSchedule(String tss_isSchedule) {
			Tss_isSchedule = tss_isSchedule;
		}

		public String getSm_Memo() {
			return Sm_Memo;
		}

		public void setSm_Memo(String sm_Memo) {
			Sm_Memo = sm_Memo;
		}

	}
}
