/*
 * Carries a list of student entries, each with an id, a photo value, a name and an int status;
 * nothing here validates or converts the values.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class ClassofStudentParserBean {
	private List<ClassofStudentItemParserBean> result;

	public List<ClassofStudentItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<ClassofStudentItemParserBean> result) {
		this.result = result;
	}
	
	/**
	 * Because the class is not static, an item can only be created through an enclosing
	 * ClassofStudentParserBean instance.
	 */
	public class ClassofStudentItemParserBean{
		private String Si_Euid;
		private String  Si_ZP_Photo;
		private String  Si_XM_CName;
		/**
		 * Starts at 4, so getStatus returns 4 until setStatus is called.
		 */
		private int status = 4;
		public String getSi_Euid() {
			return Si_Euid;
		}
		public void setSi_Euid(String si_Euid) {
			Si_Euid = si_Euid;
		}
		public String getSi_ZP_Photo() {
			return Si_ZP_Photo;
		}
		public void setSi_ZP_Photo(String si_ZP_Photo) {
			Si_ZP_Photo = si_ZP_Photo;
		}
		public String getSi_XM_CName() {
			return Si_XM_CName;
		}
		public void setSi_XM_CName(String si_XM_CName) {
			Si_XM_CName = si_XM_CName;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		
	}
}
