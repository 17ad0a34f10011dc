/*
 * Wraps the data object holding an article's like count and the ids of its neighbours. All three
 * are strings, so the count must be parsed before any arithmetic.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 文章的点赞数和前后两篇文章的id
 */
public class ZanNumsParserBean {

	private ZanNumsParserDataBean data;

	public ZanNumsParserDataBean getData() {
		return data;
	}

	public class ZanNumsParserDataBean {
		/** 点赞数 */
		private String digg;
		/** 上一篇id, 没有时为空 */
		private String prev;
		/** 下一篇id, 没有时为空 */
		private String next;

		public String getDigg() {
			return digg;
		}

		public String getPrev() {
			return prev;
		}

		public String getNext() {
			return next;
		}
	}
}
