/*
 * Plain holder for a success flag and a data payload, both kept as strings with getters and
 * setters.
 */
package com.alneren.wisdomtourbusiness.domains;

public class ZXYS_PowerBean {
	
	private String IsSuccess;

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getDatas() {
		return Datas;
	}

	public void setDatas(String datas) {
		Datas = datas;
	}

	private String Datas;
}
