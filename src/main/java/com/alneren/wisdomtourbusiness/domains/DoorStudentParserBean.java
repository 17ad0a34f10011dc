/*
 * Combines a success flag, one page descriptor and a list of student rows. Each row holds a
 * department name, a student id, a real name and a class name as strings.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class DoorStudentParserBean {
	/**
	 * Reads false when never set, because it is a primitive boolean.
	 */
	private boolean result;
	/**
	 * A single ProductsListParser.Page, whereas HeadTeacherPowerParser keeps a list of them.
	 */
	private ProductsListParser.Page page;
	private List<DoorStudentItemParserBean> msg;
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public List<DoorStudentItemParserBean> getMsg() {
		return msg;
	}
	public void setMsg(List<DoorStudentItemParserBean> msg) {
		this.msg = msg;
	}
	
	public ProductsListParser.Page getPage() {
		return page;
	}
	public void setPage(ProductsListParser.Page page) {
		this.page = page;
	}
	
	/**
	 * Rows can only be created with an enclosing DoorStudentParserBean instance, because the class
	 * is not static.
	 */
	public class DoorStudentItemParserBean{
		private String  SD_Name;
		private String  Si_Euid;
		private String  RealName;
		private String  Ci_ClassName;
		public String getSi_Euid() {
			return Si_Euid;
		}
		public void setSi_Euid(String si_Euid) {
			Si_Euid = si_Euid;
		}
		public String getSD_Name() {
			return SD_Name;
		}
		public void setSD_Name(String sD_Name) {
			SD_Name = sD_Name;
		}
		public String getRealName() {
			return RealName;
		}
		public void setRealName(String realName) {
			RealName = realName;
		}
		public String getCi_ClassName() {
			return Ci_ClassName;
		}
		public void setCi_ClassName(String ci_ClassName) {
			Ci_ClassName = ci_ClassName;
		}
		
	}
}
