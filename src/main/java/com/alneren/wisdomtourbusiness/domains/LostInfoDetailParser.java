/*
 * Holds one detail record as sixteen strings with the Lt_ prefix: id, title, content, images,
 * phone, contact, creation and update time and person, delete flag, deleter, delete time, close
 * flag, lost address and lost time. Each getter returns and each setter stores its value
 * unchanged, with no checks, so null and empty strings are kept as given.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 失物信息详细信息的Javabean实体
 */
public class LostInfoDetailParser {
	
	private String Lt_Id;
	private String Lt_Title;
	private String Lt_Content;
	/**
	 * Lt_Images is a single string; this class neither splits nor checks it.
	 */
	private String Lt_Images;
	private String Lt_Tel;
	private String Lt_Contactor;
	private String Lt_Createtime;
	private String Lt_Creater;
	private String Lt_Updatetime;
	private String Lt_Updater;
	/**
	 * Lt_IsDelete and Lt_IsClose are strings, not booleans, so callers compare their text, and
	 * null means the field was never set.
	 */
	private String Lt_IsDelete;
	/**
	 * Lt_Deleter has no counterpart in LostFoundDetailParser, which keeps only a delete flag and a
	 * delete time.
	 */
	private String Lt_Deleter;
	private String Lt_Deletetime;
	private String Lt_IsClose;
	/**
	 * Here the place and time are the lost ones, Lt_LostAddress and Lt_LostTime.
	 * LostFoundDetailParser instead keeps find and meet addresses and a find time.
	 */
	private String Lt_LostAddress;
	private String Lt_LostTime;
	
	public String getLt_Id() {
		return Lt_Id;
	}
	public void setLt_Id(String lt_Id) {
		Lt_Id = lt_Id;
	}
	public String getLt_Title() {
		return Lt_Title;
	}
	public void setLt_Title(String lt_Title) {
		Lt_Title = lt_Title;
	}
	public String getLt_Content() {
		return Lt_Content;
	}
	public void setLt_Content(String lt_Content) {
		Lt_Content = lt_Content;
	}
	public String getLt_Images() {
		return Lt_Images;
	}
	public void setLt_Images(String lt_Images) {
		Lt_Images = lt_Images;
	}
	public String getLt_Tel() {
		return Lt_Tel;
	}
	public void setLt_Tel(String lt_Tel) {
		Lt_Tel = lt_Tel;
	}
	public String getLt_Contactor() {
		return Lt_Contactor;
	}
	public void setLt_Contactor(String lt_Contactor) {
		Lt_Contactor = lt_Contactor;
	}
	public String getLt_Createtime() {
		return Lt_Createtime;
	}
	public void setLt_Createtime(String lt_Createtime) {
		Lt_Createtime = lt_Createtime;
	}
	public String getLt_Creater() {
		return Lt_Creater;
	}
	public void setLt_Creater(String lt_Creater) {
		Lt_Creater = lt_Creater;
	}
	public String getLt_Updatetime() {
		return Lt_Updatetime;
	}
	public void setLt_Updatetime(String lt_Updatetime) {
		Lt_Updatetime = lt_Updatetime;
	}
	public String getLt_Updater() {
		return Lt_Updater;
	}
	public void setLt_Updater(String lt_Updater) {
		Lt_Updater = lt_Updater;
	}
	public String getLt_IsDelete() {
		return Lt_IsDelete;
	}
	public void setLt_IsDelete(String lt_IsDelete) {
		Lt_IsDelete = lt_IsDelete;
	}
	public String getLt_Deleter() {
		return Lt_Deleter;
	}
	public void setLt_Deleter(String lt_Deleter) {
		Lt_Deleter = lt_Deleter;
	}
	public String getLt_Deletetime() {
		return Lt_Deletetime;
	}
	public void setLt_Deletetime(String lt_Deletetime) {
		Lt_Deletetime = lt_Deletetime;
	}
	public String getLt_IsClose() {
		return Lt_IsClose;
	}
	public void setLt_IsClose(String lt_IsClose) {
		Lt_IsClose = lt_IsClose;
	}
	public String getLt_LostAddress() {
		return Lt_LostAddress;
	}
	public void setLt_LostAddress(String lt_LostAddress) {
		Lt_LostAddress = lt_LostAddress;
	}
	public String getLt_LostTime() {
		return Lt_LostTime;
	}
	public void setLt_LostTime(String lt_LostTime) {
		Lt_LostTime = lt_LostTime;
	}

	
	
	
}
