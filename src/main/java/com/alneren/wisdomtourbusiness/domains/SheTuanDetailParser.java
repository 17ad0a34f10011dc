/*
 * Wraps a single detail record, not a list, in one data field. The record holds nine string fields
 * with plain accessors and no logic. It is a non-static inner class, so creating one requires an
 * enclosing outer instance.
 */
package com.alneren.wisdomtourbusiness.domains;

public class SheTuanDetailParser {
	
	/**
	 * Null until setData is called. getData returns the same object, so edits made through it
	 * change this wrapper's record.
	 */
	private SheTuanDetailInfoParser data;

	public SheTuanDetailInfoParser getData() {
		return data;
	}

	public void setData(SheTuanDetailInfoParser data) {
		this.data = data;
	}


	public class SheTuanDetailInfoParser {
		
		/** 社团ID */
		private String cid;
		/** 社团名字 */
		private String name;
		/** 社团框架 */
		private String frame ;
		private String seo_description;
		/** 社团管理层 */
		private String gz;
		/** 社团活动介绍 */
		private String content;
		/** 社团活动名字(最新)*/
		private String hdid;
		/** 浏览量*/
		private String hit;
		/** 社团活动ID  (最新)*/
		private String zxid;
		
		public String getCid() {
			return cid;
		}
		public void setCid(String cid) {
			this.cid = cid;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getFrame() {
			return frame;
		}
		public void setFrame(String frame) {
			this.frame = frame;
		}
		public String getSeo_description() {
			return seo_description;
		}
		public void setSeo_description(String seo_description) {
			this.seo_description = seo_description;
		}
		public String getGz() {
			return gz;
		}
		public void setGz(String gz) {
			this.gz = gz;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getHdid() {
			return hdid;
		}
		public void setHdid(String hdid) {
			this.hdid = hdid;
		}
		/**
		 * The count is returned as text, or null if it was never set, so code that adds or sorts
		 * counts must parse it first.
		 */
		public String getHit() {
			return hit;
		}
		public void setHit(String hit) {
			this.hit = hit;
		}
		public String getZxid() {
			return zxid;
		}
		public void setZxid(String zxid) {
			this.zxid = zxid;
		}
		
		
		
	}
	
}
