/*
 * Wraps a list of rule items under getList and setList. Each item holds ES_ID, ES_First,
 * ES_Second, content, explanation, score interval, keywords and an int score range. The item class
 * is non-static, so its instances belong to an enclosing SchoolRuleParserBean. Values pass through
 * unchanged, and no method checks or derives any of them.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
* 校务积分细则
*/
public class SchoolRuleParserBean {
	private List<SchoolRuleParserItemBean> list;

	public List<SchoolRuleParserItemBean> getList() {
		return list;
	}

	public void setList(List<SchoolRuleParserItemBean> list) {
		this.list = list;
	}


	public class SchoolRuleParserItemBean{

		private String ES_ID;

		private String ES_First;

		private String ES_Second;

		private String ES_Content;

		private String ES_Explain;

		private String ES_ScoreInterval;

		private String ES_KeyWords;

		/**
		 * ES_MinScore and ES_MaxScore are ints that read 0 when unset. Nothing enforces
		 * ES_MinScore <= ES_MaxScore, so a range of 5 to 2 is stored as given.
		 */
		private int ES_MinScore;

		private int ES_MaxScore;


		public String getES_ID() {
			return ES_ID;
		}

		public void setES_ID(String eS_ID) {
			ES_ID = eS_ID;
		}

		public String getES_First() {
			return ES_First;
		}

		public void setES_First(String eS_First) {
			ES_First = eS_First;
		}

		public String getES_Second() {
			return ES_Second;
		}

		public void setES_Second(String eS_Second) {
			ES_Second = eS_Second;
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

		public int getES_MinScore() {
			return ES_MinScore;
		}

		public void setES_MinScore(int eS_MinScore) {
			ES_MinScore = eS_MinScore;
		}

		public int getES_MaxScore() {
			return ES_MaxScore;
		}

		public void setES_MaxScore(int eS_MaxScore) {
			ES_MaxScore = eS_MaxScore;
		}
	}
}
