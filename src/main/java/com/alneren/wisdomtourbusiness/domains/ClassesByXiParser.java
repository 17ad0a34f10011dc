/*
 * Holds a boolean result flag, false until set, and a msg list of ClassesByXiItemParser records
 * with three text fields each; as a non-static inner class, items are created through an outer
 * instance.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class ClassesByXiParser {
	private boolean result;
	private List<ClassesByXiItemParser> msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public List<ClassesByXiItemParser> getMsg() {
		return msg;
	}

	public void setMsg(List<ClassesByXiItemParser> msg) {
		this.msg = msg;
	}
	public class ClassesByXiItemParser{
		private String SD_ID;
		private String Ci_ClassName;
		/**
		 * Held as text, so any numeric use needs parsing by the caller.
		 */
		private String RunNum;

		public String getSD_ID() {
			return SD_ID;
		}
		public void setSD_ID(String sD_ID) {
			SD_ID = sD_ID;
		}
		public String getCi_ClassName() {
			return Ci_ClassName;
		}
		public void setCi_ClassName(String ci_ClassName) {
			Ci_ClassName = ci_ClassName;
		}
		public String getRunNum() {
			return RunNum;
		}
		public void setRunNum(String runNum) {
			RunNum = runNum;
		}
	}
	
	

}
