/*
 * Extends BaseParserBean with a single list of tag strings, which stays null until setTag is
 * called.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class JpushParserBean extends BaseParserBean {

	private  List<String> Tag;

	public List<String> getTag() {
		return Tag;
	}

	public void setTag(List<String> tag) {
		Tag = tag;
	}

}
