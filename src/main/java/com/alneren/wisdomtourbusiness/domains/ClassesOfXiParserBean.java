/*
 * Carries a list of class entries, each an id and a class name held as strings, with no logic
 * beyond plain accessors.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class ClassesOfXiParserBean {
	private List<ClassesOfXiItemParserBean> result;

	public List<ClassesOfXiItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<ClassesOfXiItemParserBean> result) {
		this.result = result;
	}
	
	public class ClassesOfXiItemParserBean{
		private String Ci_ID;
		private String Ci_ClassName;
		public String getCi_ID() {
			return Ci_ID;
		}
		public void setCi_ID(String ci_ID) {
			Ci_ID = ci_ID;
		}
		/**
		 * getClassName and setClassName read and write the Ci_ClassName field, even though the
		 * method names are shorter.
		 */
		public String getClassName() {
			return Ci_ClassName;
		}
		public void setClassName(String className) {
			Ci_ClassName = className;
		}
		
	}
}
