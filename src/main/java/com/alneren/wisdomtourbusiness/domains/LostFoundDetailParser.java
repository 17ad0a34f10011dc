/*
 * Holds one detail record as sixteen strings: id, title, content, images, phone, contact, create
 * and update time and person, delete flag and time, close flag, meet address, find address and
 * find time. Every accessor copies the value straight in or out, so null and empty strings pass
 * through unchanged. Any unset field reads null.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 失物招领详细信息的Javabean实体
 */
public class LostFoundDetailParser {

	/**
	 * Field names match those of LostAndFoundParser.LostAndFoundParserItem, but this is a
	 * standalone type: it has no Lp_LostAddress or rownum and needs no enclosing instance.
	 */
	private String Lp_Id;
	private String Lp_Title;
	private String Lp_Content;
	private String Lp_Images;
	private String Lp_Tel;
	private String Lp_Contactor;
	private String Lp_Createtime;
	private String Lp_Creater;
	private String Lp_Updatetime;
	private String Lp_Updater;
	private String Lp_IsDelete;
	private String Lp_Deletetime;
	private String Lp_IsClose;
	/**
	 * Lp_MeetAddress is declared before the find fields, but its accessors come last in the class;
	 * this order has no effect on behavior.
	 */
	private String Lp_MeetAddress;
	private String Lp_FindAddress;
	/**
	 * Lp_FindTime, like Lp_Createtime and Lp_Updatetime, is a string, so no time format is checked
	 * or converted here.
	 */
	private String Lp_FindTime;

	public String getLp_Id() {
		return Lp_Id;
	}

	public void setLp_Id(String lp_Id) {
		Lp_Id = lp_Id;
	}

	public String getLp_Title() {
		return Lp_Title;
	}

	public void setLp_Title(String lp_Title) {
		Lp_Title = lp_Title;
	}

	public String getLp_Content() {
		return Lp_Content;
	}

	public void setLp_Content(String lp_Content) {
		Lp_Content = lp_Content;
	}

	public String getLp_Images() {
		return Lp_Images;
	}

	public void setLp_Images(String lp_Images) {
		Lp_Images = lp_Images;
	}

	public String getLp_Tel() {
		return Lp_Tel;
	}

	public void setLp_Tel(String lp_Tel) {
		Lp_Tel = lp_Tel;
	}

	public String getLp_Contactor() {
		return Lp_Contactor;
	}

	public void setLp_Contactor(String lp_Contactor) {
		Lp_Contactor = lp_Contactor;
	}

	public String getLp_Createtime() {
		return Lp_Createtime;
	}

	public void setLp_Createtime(String lp_Createtime) {
		Lp_Createtime = lp_Createtime;
	}

	public String getLp_Creater() {
		return Lp_Creater;
	}

	public void setLp_Creater(String lp_Creater) {
		Lp_Creater = lp_Creater;
	}

	public String getLp_Updatetime() {
		return Lp_Updatetime;
	}

	public void setLp_Updatetime(String lp_Updatetime) {
		Lp_Updatetime = lp_Updatetime;
	}

	public String getLp_Updater() {
		return Lp_Updater;
	}

	public void setLp_Updater(String lp_Updater) {
		Lp_Updater = lp_Updater;
	}

	public String getLp_IsDelete() {
		return Lp_IsDelete;
	}

	public void setLp_IsDelete(String lp_IsDelete) {
		Lp_IsDelete = lp_IsDelete;
	}

	public String getLp_Deletetime() {
		return Lp_Deletetime;
	}

	public void setLp_Deletetime(String lp_Deletetime) {
		Lp_Deletetime = lp_Deletetime;
	}

	public String getLp_IsClose() {
		return Lp_IsClose;
	}

	public void setLp_IsClose(String lp_IsClose) {
		Lp_IsClose = lp_IsClose;
	}

	public String getLp_FindAddress() {
		return Lp_FindAddress;
	}

	public void setLp_FindAddress(String lp_FindAddress) {
		Lp_FindAddress = lp_FindAddress;
	}

	public String getLp_FindTime() {
		return Lp_FindTime;
	}

	public void setLp_FindTime(String lp_FindTime) {
		Lp_FindTime = lp_FindTime;
	}

	public String getLp_MeetAddress() {
		return Lp_MeetAddress;
	}

	public void setLp_MeetAddress(String lp_MeetAddress) {
		Lp_MeetAddress = lp_MeetAddress;
	}
}
