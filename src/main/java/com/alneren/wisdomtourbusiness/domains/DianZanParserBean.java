/*
 * Wraps a single data object holding an id and a digg value, both kept as strings.
 */
package com.alneren.wisdomtourbusiness.domains;

public class DianZanParserBean {
	private DianZanParserDataBean data;
	
	
	public DianZanParserDataBean getData() {
		return data;
	}


	public void setData(DianZanParserDataBean data) {
		this.data = data;
	}


	public class DianZanParserDataBean{
		private String id;
		/**
		 * Stored as a String, not a number, and returned exactly as it was set.
		 */
		private String digg;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getDigg() {
			return digg;
		}
		public void setDigg(String digg) {
			this.digg = digg;
		}
		
	}
}
