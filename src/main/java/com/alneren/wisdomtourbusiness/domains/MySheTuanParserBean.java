/*
 * Wraps the list under data of items that inherit the club-detail fields.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 我关注的社团
 */
public class MySheTuanParserBean {

	private List<MySheTuanParserBeanItem> data;

	public List<MySheTuanParserBeanItem> getData() {
		return data;
	}

	/**
	 * 关注的一个社团, 字段与社团详情相同
	 */
	public class MySheTuanParserBeanItem extends SheTuanDetailParser.SheTuanDetailInfoParser {

		public MySheTuanParserBeanItem() {
			// The inherited inner class needs an enclosing SheTuanDetailParser, so each item
			// creates a throwaway one.
			new SheTuanDetailParser().super();
		}
	}
}
