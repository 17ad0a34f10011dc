/*
 * Carries a list of scoring entries, each with an id, content, keywords, an explanation, a minimum
 * and a maximum score, and a separate score-interval text. All values are Strings, and nothing
 * here relates the interval text to the two bounds.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class EtiquetteItemsByContentParserBean {
	private List<EtiquetteItemsByContentItemParserBean> result;

	public List<EtiquetteItemsByContentItemParserBean> getResult() {
		return result;
	}

	public void setResult(List<EtiquetteItemsByContentItemParserBean> result) {
		this.result = result;
	}
	
	public class EtiquetteItemsByContentItemParserBean {
		private String ES_Explain;
		/**
		 * Kept apart from the min and max fields, so updating one leaves the others unchanged.
		 */
		private String ES_ScoreInterval;
		private String ES_KeyWords;
		private String ES_Content;
		/**
		 * The bounds are text, so comparing "9" and "10" as strings puts "10" first; parse them
		 * before any range check.
		 */
		private String ES_MinScore;
		private String ES_MaxScore;
		private String ES_ID;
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
