/*
 * Holds one page of articles: totalpage is the page count, and data holds this page's items, each
 * with just a title and its page address.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 社团活动或资讯的文章列表
 */
public class SheTuanArticleParserBean {

	/** 总页数 */
	private int totalpage;
	private List<SheTuanArticleItemParserBean> data;

	public int getTotalpage() {
		return totalpage;
	}

	public List<SheTuanArticleItemParserBean> getData() {
		return data;
	}

	public class SheTuanArticleItemParserBean {
		private String title;
		/** 文章页面地址 */
		private String link;

		public String getTitle() {
			return title;
		}

		public String getLink() {
			return link;
		}
	}
}
