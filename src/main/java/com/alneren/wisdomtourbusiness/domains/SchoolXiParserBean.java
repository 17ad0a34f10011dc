/*
 * Wraps a list of items pairing SD_ID with SD_Name, both strings. getResult returns the stored
 * list itself, and setResult replaces it, null included.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 院系列表
 */
public class SchoolXiParserBean {

	private List<SchoolXiItemParserBean> result;

	public List<SchoolXiItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<SchoolXiItemParserBean> result) {
		this.result = result;
	}

	public class SchoolXiItemParserBean {
		private String SD_ID;

		private String SD_Name;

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
	}

}
