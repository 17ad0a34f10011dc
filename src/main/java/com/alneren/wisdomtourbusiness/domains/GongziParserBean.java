/*
 * Wraps the list under data; each entry pairs a pay type with its amount, both kept as strings and
 * read through getters.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 工资查询结果
 */
public class GongziParserBean {

	private List<GongziParserItemBean> data;

	public List<GongziParserItemBean> getData() {
		return data;
	}

	public class GongziParserItemBean {
		/** 工资项 */
		private String paytype;
		/** 金额(元) */
		private String paycount;

		public String getPaytype() {
			return paytype;
		}

		public String getPaycount() {
			return paycount;
		}
	}
}
