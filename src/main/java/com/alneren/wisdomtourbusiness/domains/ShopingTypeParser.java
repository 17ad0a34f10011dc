/*
 * Wraps a list of records that each hold nine string fields, with plain getters and setters and no
 * logic. The outer list reference is stored and returned as is. Items are a non-static inner
 * class, so each needs an enclosing outer instance to be created.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class ShopingTypeParser {
	
	/**
	 * Null until setResult is called. getResult gives back this same reference, not a copy.
	 */
	private List<ShopingTypeItemParser> result;
	

	public List<ShopingTypeItemParser> getResult() {
		return result;
	}


	public void setResult(List<ShopingTypeItemParser> result) {
		this.result = result;
	}


	public class ShopingTypeItemParser {
		/** 商品类型id */
		private String Fmt_Id;
		/** 商品类型名称 */
		private String Fmt_Name;
		/** 商品类型创建时间	*/
		private String Fmt_Createtime;
		/** 商品类型创建人*/
		private String Fmt_Creater;
		/** 商品类型更新时间*/
		private String Fmt_Updatetime;
		/** 商品类型更新人*/
		private String Fmt_Updater;
		/** 商品类型删除标记*/
		private String Fmt_IsDelete;
		/** 商品类型删除人*/
		private String Fmt_Deleter;
		/** 商品类型删除时间*/
		private String Fmt_Deletetime;
		
		public String getFmt_Id() {
			return Fmt_Id;
		}
		public void setFmt_Id(String fmt_Id) {
			Fmt_Id = fmt_Id;
		}
		public String getFmt_Name() {
			return Fmt_Name;
		}
		public void setFmt_Name(String fmt_Name) {
			Fmt_Name = fmt_Name;
		}
		/**
		 * Times are unparsed strings, so sorting by them follows text order rather than time order
		 * unless the caller parses them.
		 */
		public String getFmt_Createtime() {
			return Fmt_Createtime;
		}
		public void setFmt_Createtime(String fmt_Createtime) {
			Fmt_Createtime = fmt_Createtime;
		}
		public String getFmt_Creater() {
			return Fmt_Creater;
		}
		public void setFmt_Creater(String fmt_Creater) {
			Fmt_Creater = fmt_Creater;
		}
		public String getFmt_Updatetime() {
			return Fmt_Updatetime;
		}
		public void setFmt_Updatetime(String fmt_Updatetime) {
			Fmt_Updatetime = fmt_Updatetime;
		}
		public String getFmt_Updater() {
			return Fmt_Updater;
		}
		public void setFmt_Updater(String fmt_Updater) {
			Fmt_Updater = fmt_Updater;
		}
		/**
		 * The delete marker is a string, not a boolean, so tests on it compare text, and a marker
		 * that was never set reads null.
		 */
		public String getFmt_IsDelete() {
			return Fmt_IsDelete;
		}
		public void setFmt_IsDelete(String fmt_IsDelete) {
			Fmt_IsDelete = fmt_IsDelete;
		}
		public String getFmt_Deleter() {
			return Fmt_Deleter;
		}
		public void setFmt_Deleter(String fmt_Deleter) {
			Fmt_Deleter = fmt_Deleter;
		}
		public String getFmt_Deletetime() {
			return Fmt_Deletetime;
		}
		public void setFmt_Deletetime(String fmt_Deletetime) {
			Fmt_Deletetime = fmt_Deletetime;
		}
		
		
	}
}
