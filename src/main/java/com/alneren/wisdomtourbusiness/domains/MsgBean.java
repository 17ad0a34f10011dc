/*
 * A plain holder for one pushed message, with a getter and setter for every field and no
 * validation. msgTime is a fixed-width digit string, so comparing two times as text orders them by
 * time. isread is an int that starts at 0, so a new bean counts as unread until it is set.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 推送消息, 由推送的附加字段解析, 存在消息表中
 */
public class MsgBean {

	private String contentId;
	/** 消息类型 */
	private String type;
	private String msgID;
	/** yyyyMMddHHmm */
	private String msgTime;
	private String url;
	private String title;
	private String alert;
	private String content;
	private String userID;
	/** 0 未读, 1 已读 */
	private int isread;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMsgID() {
		return msgID;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public int getIsread() {
		return isread;
	}

	/**
	 * Any int is stored; only 0 and 1 have a meaning in the field's note.
	 */
	public void setIsread(int isread) {
		this.isread = isread;
	}
}
