/*
 * Wraps a list of items that each pair an EST_ID with an EST_Name. The accessors store and return
 * the list reference without copying, and each item needs an enclosing RuleTypesParserBean because
 * the item class is not static.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class RuleTypesParserBean {
	private List<RuleTypesItemParserBean> result;

	public List<RuleTypesItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<RuleTypesItemParserBean> result) {
		this.result = result;
	}

	public class RuleTypesItemParserBean {
		private String EST_ID;

		private String EST_Name;

		public String getEST_ID() {
			return EST_ID;
		}

		public void setEST_ID(String eST_ID) {
			EST_ID = eST_ID;
		}

		public String getEST_Name() {
			return EST_Name;
		}

		public void setEST_Name(String eST_Name) {
			EST_Name = eST_Name;
		}
	}
}
