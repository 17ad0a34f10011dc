/*
 * Adds a list of items to what it inherits from BaseParserBean; each item pairs two string values.
 * The list and the items are set and read through plain accessors with no checks.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class ScoreCheckBean extends BaseParserBean {

	private List<ScoreItem>	list;

	public List<ScoreItem> getList() {
		return list;
	}

	public void setList(List<ScoreItem> list) {
		this.list = list;
	}

	public class ScoreItem {
		private String	CC_Name;
		private String	AF_GeneralResults;

		public String getCC_Name() {
			return CC_Name;
		}

		public void setCC_Name(String cC_Name) {
			CC_Name = cC_Name;
		}

		public String getAF_GeneralResults() {
			return AF_GeneralResults;
		}

		public void setAF_GeneralResults(String aF_GeneralResults) {
			AF_GeneralResults = aF_GeneralResults;
		}
	}
}
