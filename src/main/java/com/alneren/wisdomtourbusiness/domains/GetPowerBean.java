/*
 * Holds a permission response: a result code, a power number and name, one school department
 * object and a list of class entries. The Javadoc sample shows the expected shape, with the
 * department as a nested object and the classes as an array. Two setters have names that differ
 * from their fields: to set these values through methods, call setData for the department and
 * setMsg for the class list.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class GetPowerBean {
	/**
	 * result : 0
	 * PowerNo : 1
	 * PowerName : 超级管理员
	 * PowerSchoolDept : {"SD_ID":"001","SD_Code":"test"}
	 * PowerClass : [{"Ci_ID":"1","Ci_ClassName":"一年级1班"},{"Ci_ID":"2","Ci_ClassName":"二年级1班"},{"Ci_ID":"3","Ci_ClassName":"三年级1班"}]
	 */

	private String result;
	/**
	 * result is a String here, not a boolean as in several other response classes, so a check for
	 * the sample value 0 must compare against "0".
	 */
	private String PowerNo;
	private String PowerName;
	private PowerSchoolDeptBean PowerSchoolDept;
	private List<PowerClassBean> PowerClass;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getPowerNo() {
		return PowerNo;
	}

	public void setPowerNo(String PowerNo) {
		this.PowerNo = PowerNo;
	}

	public String getPowerName() {
		return PowerName;
	}

	public void setPowerName(String PowerName) {
		this.PowerName = PowerName;
	}

	public PowerSchoolDeptBean getPowerSchoolDept() {
		return PowerSchoolDept;
	}

	public void setData(PowerSchoolDeptBean PowerSchoolDept) {
		this.PowerSchoolDept = PowerSchoolDept;
	}

	public List<PowerClassBean> getPowerClass() {
		return PowerClass;
	}

	public void setMsg(List<PowerClassBean> PowerClass) {
		this.PowerClass = PowerClass;
	}

	public class PowerSchoolDeptBean {
		/**
		 * SD_ID : 001
		 * SD_Code : test
		 */

		private String SD_ID;
		private String SD_Code;
		/**
		 * SD_Name does not appear in the sample above and stays null unless setSD_Name is called.
		 */
		private String SD_Name;

		public void setSD_ID(String SD_ID) {
			this.SD_ID = SD_ID;
		}

		public String getSD_ID() {
			return SD_ID;
		}

		public void setSD_Code(String SD_Code) {
			this.SD_Code = SD_Code;
		}

		public String getSD_Code() {
			return SD_Code;
		}

		public void setSD_Name(String SD_Name) {
			this.SD_Name = SD_Name;
		}

		public String getSD_Name() {
			return SD_Name;
		}
	}


	public class PowerClassBean {
		/**
		 * Ci_ID : 1
		 * Ci_ClassName : 一年级1班
		 */

		private String Ci_ID;
		private String Ci_ClassName;
		/**
		 * Also carries SD_Name, which is absent from the sample and stays null until setSD_Name is
		 * called.
		 */
		private String SD_Name;

		public String getCi_ID() {
			return Ci_ID;
		}

		public void setCi_ID(String Ci_ID) {
			this.Ci_ID = Ci_ID;
		}

		public String getCi_ClassName() {
			return Ci_ClassName;
		}

		public void setCi_ClassName(String Ci_ClassName) {
			this.Ci_ClassName = Ci_ClassName;
		}

		public void setSD_Name(String SD_Name) {
			this.SD_Name = SD_Name;
		}

		public String getSD_Name() {
			return SD_Name;
		}
	}
}
