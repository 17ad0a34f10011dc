/*
 * Wraps a list of rule items, each carrying an ES_ID, SecondName, content, explanation, score
 * interval, keywords and minimum and maximum scores. The outer getter returns the stored list
 * reference directly and the setter replaces it. The item is a non-static inner class, so creating
 * one needs an enclosing RuleTypesByKeyWordsParserBEan instance.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
* 根据关键字搜索积分规则
*/
public class RuleTypesByKeyWordsParserBEan {

	private List<RuleTypesByKeyWordsItemParserBEan> result;

	public List<RuleTypesByKeyWordsItemParserBEan> getResult() {
		return result;
	}

	public void setResult(List<RuleTypesByKeyWordsItemParserBEan> result) {
		this.result = result;
	}

	public class RuleTypesByKeyWordsItemParserBEan {

		private String ES_ID;

		private String SecondName;

		private String ES_Content;

		private String ES_Explain;

		private String ES_ScoreInterval;

		private String ES_KeyWords;

		/**
		 * ES_MinScore and ES_MaxScore are strings here, unlike the int fields of the same names in
		 * SchoolRuleParserBean, so they must be parsed before any arithmetic, and no order between
		 * them is checked.
		 */
		private String ES_MinScore;

		private String ES_MaxScore;

		public String getES_ID() {
			return ES_ID;
		}

		public void setES_ID(String eS_ID) {
			ES_ID = eS_ID;
		}

		public String getSecondName() {
			return SecondName;
		}

		public void setSecondName(String secondName) {
			SecondName = secondName;
		}

		public String getES_Content() {
			return ES_Content;
		}

		public void setES_Content(String eS_Content) {
			ES_Content = eS_Content;
		}

		public String getES_Explain() {
			return ES_Explain;
		}

		public void setES_Explain(String eS_Explain) {
			ES_Explain = eS_Explain;
		}

		public String getES_ScoreInterval() {
			return ES_ScoreInterval;
		}

		public void setES_ScoreInterval(String eS_ScoreInterval) {
			ES_ScoreInterval = eS_ScoreInterval;
		}

		public String getES_KeyWords() {
			return ES_KeyWords;
		}

		public void setES_KeyWords(String eS_KeyWords) {
			ES_KeyWords = eS_KeyWords;
		}

		public String getES_MinScore() {
			return ES_MinScore;
		}

		public void setES_MinScore(String eS_MinScore) {
			ES_MinScore = eS_MinScore;
		}

		public String getES_MaxScore() {
			return ES_MaxScore;
		}

		public void setES_MaxScore(String eS_MaxScore) {
			ES_MaxScore = eS_MaxScore;
		}

	}
}
