/*
 * Pairs a boolean flag with a list of items that each hold three strings, all through plain
 * accessors. The flag reads false until set, and the list reads null until set. Items are a
 * non-static inner class, so each needs an enclosing outer instance.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class XiParserBean {
	private boolean result;
	private List<XiItemParserBean> msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public List<XiItemParserBean> getMsg() {
		return msg;
	}

	public void setMsg(List<XiItemParserBean> msg) {
		this.msg = msg;
	}

	public class XiItemParserBean {
		
		/** 院系ID	*/
		private String SD_ID;
		/** 院系名称*/
		private String SD_Name;
		/** 对应的运动会编号*/
		private String RunNum;
		public String getSD_ID() {
			return SD_ID;
		}
		public void setSD_ID(String sD_ID) {
			SD_ID = sD_ID;
		}
		public String getSD_Name() {
			return SD_Name;
		}
		public void setSD_Name(String sD_Name) {
			SD_Name = sD_Name;
		}
		public String getRunNum() {
			return RunNum;
		}
		public void setRunNum(String runNum) {
			RunNum = runNum;
		}
		
		
	}
}
