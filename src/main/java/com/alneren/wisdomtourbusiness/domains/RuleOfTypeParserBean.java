/*
 * Wraps a list of items, each holding an ES_ID and its ES_Content as strings. The list is stored
 * as given, and getResult returns that same reference without copying it.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
* 根据积分规则小类获取内容
*/
public class RuleOfTypeParserBean {
	private List<RuleOfTypeItemParserBean> result;

	public List<RuleOfTypeItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<RuleOfTypeItemParserBean> result) {
		this.result = result;
	}

	public class RuleOfTypeItemParserBean {

		private String ES_ID;

		private String ES_Content;

		public String getES_ID() {
			return ES_ID;
		}

		public void setES_ID(String eS_ID) {
			ES_ID = eS_ID;
		}

		public String getES_Content() {
			return ES_Content;
		}

		public void setES_Content(String eS_Content) {
			ES_Content = eS_Content;
		}
	}
}
