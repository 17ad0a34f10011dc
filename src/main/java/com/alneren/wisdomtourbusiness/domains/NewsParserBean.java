/*
 * Holds one page of the news list. totalpage is the number of pages in all, and data holds the
 * items on this page, each with id, title, author, date, image and link as strings, read through
 * getters only.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 校园新闻列表
 */
public class NewsParserBean {

	/** 总页数 */
	private int totalpage;
	private List<NewParserItem> data;

	public int getTotalpage() {
		return totalpage;
	}

	public List<NewParserItem> getData() {
		return data;
	}

	public class NewParserItem {
		private String id;
		private String title;
		private String author;
		private String date;
		/** 图片地址, 可为空 */
		private String image;
		/** 新闻页面地址 */
		private String link;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getAuthor() {
			return author;
		}

		public String getDate() {
			return date;
		}

		public String getImage() {
			return image;
		}

		public String getLink() {
			return link;
		}
	}
}
