/*
 * Holds one page of clubs and the total page count; each item inherits the club-detail fields.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 社团列表
 */
public class SheTuanParserBean {

	/** 总页数 */
	private int totalpage;
	private List<SheTuanParserItemBean> data;

	public int getTotalpage() {
		return totalpage;
	}

	public List<SheTuanParserItemBean> getData() {
		return data;
	}

	/**
	 * 列表里的一个社团, 字段与社团详情相同
	 */
	public class SheTuanParserItemBean extends SheTuanDetailParser.SheTuanDetailInfoParser {

		public SheTuanParserItemBean() {
			// Creates an enclosing parser only so the inherited inner class can be constructed.
			new SheTuanDetailParser().super();
		}
	}
}
