/*
 * Holds a list named result of ClassNoteParserItemBean records, each with the text fields DTI_ID
 * and DTI_Name; the list is null until setResult runs, and because the item class is non-static,
 * items need an outer instance.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class ClassNoteParserBean {
	
	private List<ClassNoteParserItemBean> result;

	public List<ClassNoteParserItemBean> getResult() {
		return result;
	}

	public void setResult(List<ClassNoteParserItemBean> result) {
		this.result = result;
	}
	
	public class ClassNoteParserItemBean{
		
		private String DTI_ID;
		private String DTI_Name;
		public String getDTI_ID() {
			return DTI_ID;
		}
		public void setDTI_ID(String dTI_ID) {
			DTI_ID = dTI_ID;
		}
		public String getDTI_Name() {
			return DTI_Name;
		}
		public void setDTI_Name(String dTI_Name) {
			DTI_Name = dTI_Name;
		}
		
	}

}
