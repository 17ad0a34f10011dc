/*
 * Holds a list named result of ClassedByEuidItemParserBean records, each with the text fields
 * Ci_ClassCode and Ci_ClassName; the setter stores the caller's list as given, and the non-static
 * item class needs an outer instance to create items.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class ClassedByEuidParserBean {
	
	private List<ClassedByEuidItemParserBean> result;

	public List<ClassedByEuidItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<ClassedByEuidItemParserBean> result) {
		this.result = result;
	}
	
	public class ClassedByEuidItemParserBean{
		private String Ci_ClassCode;
		private String Ci_ClassName;
		public String getCi_ClassCode() {
			return Ci_ClassCode;
		}
		public void setCi_ClassCode(String ci_ClassCode) {
			Ci_ClassCode = ci_ClassCode;
		}
		public String getCi_ClassName() {
			return Ci_ClassName;
		}
		public void setCi_ClassName(String ci_ClassName) {
			Ci_ClassName = ci_ClassName;
		}
		
	}

}
