/*
 * Holds a boolean result flag and a msg list of CityParserBean records, each a set of seven text
 * fields with plain getters and setters. CityParserBean is a non-static inner class, so records
 * are created through an outer instance.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class CitysParserBean {
	/**
	 * Reads false until setResult(true) is called, so a bean whose flag was never set looks the
	 * same as one explicitly set to false.
	 */
	private boolean result;
	/**
	 * Null until setMsg runs; the setter stores the caller's list itself rather than a copy.
	 */
	private List<CityParserBean> msg;
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public List<CityParserBean> getMsg() {
		return msg;
	}
	public void setMsg(List<CityParserBean> msg) {
		this.msg = msg;
	}
	public class CityParserBean{
		private String Ai_Id;
		private String Ai_name;
		private String Ai_Num;
		private String Ai_Pinyin;
		private String Ai_ShortPinyin;
		private String Ai_FirstPinyin;
		private String Ai_IsUse;
		public String getAi_Id() {
			return Ai_Id;
		}
		public void setAi_Id(String ai_Id) {
			Ai_Id = ai_Id;
		}
		public String getAi_name() {
			return Ai_name;
		}
		public void setAi_name(String ai_name) {
			Ai_name = ai_name;
		}
		public String getAi_Num() {
			return Ai_Num;
		}
		public void setAi_Num(String ai_Num) {
			Ai_Num = ai_Num;
		}
		public String getAi_Pinyin() {
			return Ai_Pinyin;
		}
		public void setAi_Pinyin(String ai_Pinyin) {
			Ai_Pinyin = ai_Pinyin;
		}
		public String getAi_ShortPinyin() {
			return Ai_ShortPinyin;
		}
		public void setAi_ShortPinyin(String ai_ShortPinyin) {
			Ai_ShortPinyin = ai_ShortPinyin;
		}
		public String getAi_FirstPinyin() {
			return Ai_FirstPinyin;
		}
		public void setAi_FirstPinyin(String ai_FirstPinyin) {
			Ai_FirstPinyin = ai_FirstPinyin;
		}
		public String getAi_IsUse() {
			return Ai_IsUse;
		}
		public void setAi_IsUse(String ai_IsUse) {
			Ai_IsUse = ai_IsUse;
		}
	}

}
