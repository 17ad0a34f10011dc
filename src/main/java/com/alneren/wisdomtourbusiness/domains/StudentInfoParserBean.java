/*
 * Wraps a list of items, each holding five strings with plain accessors. The list reference is
 * stored and returned unchanged. Items are a non-static inner class, so creating one needs an
 * enclosing outer instance.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.io.Serializable;
import java.util.List;

public class StudentInfoParserBean {
	private List<StudentInfoItemParserBean> result;

	public List<StudentInfoItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<StudentInfoItemParserBean> result) {
		this.result = result;
	}

	/**
	 * Only this item type implements Serializable; the outer wrapper does not. Because no
	 * serialVersionUID is declared, Java derives one from the class shape, so adding or removing
	 * fields changes that identifier.
	 */
	public class StudentInfoItemParserBean implements Serializable {
		/** 学生EUID */
		private String	Si_Euid;
		/** 学生名称 */
		private String	Si_XM_CName;
		/** 学生头像URL */
		private String	Si_ZP_Photo;
		/** 学生所属的系 */
		private String	XiBuName;
		/** 学生所在的班级名 */
		private String	ClassName;

		public String getSi_Euid() {
			return Si_Euid;
		}

		public void setSi_Euid(String si_Euid) {
			Si_Euid = si_Euid;
		}

		public String getSi_XM_CName() {
			return Si_XM_CName;
		}

		public void setSi_XM_CName(String si_XM_CName) {
			Si_XM_CName = si_XM_CName;
		}

		public String getSi_ZP_Photo() {
			return Si_ZP_Photo;
		}

		public void setSi_ZP_Photo(String si_ZP_Photo) {
			Si_ZP_Photo = si_ZP_Photo;
		}

		public String getXiBuName() {
			return XiBuName;
		}

		public void setXiBuName(String xiBuName) {
			XiBuName = xiBuName;
		}

		public String getClassName() {
			return ClassName;
		}

		public void setClassName(String className) {
			ClassName = className;
		}
	}
}
