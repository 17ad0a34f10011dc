/*
 * Wraps the list of reasons under result; each reason pairs a code with a name, both read through
 * getters.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 调课原因列表
 */
public class ChangeClassReasonParser {

	private List<ChangeClassReasonItemParser> result;

	public List<ChangeClassReasonItemParser> getResult() {
		return result;
	}

	public class ChangeClassReasonItemParser {
		private String code;
		private String name;

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}
}
