/*
 * Holds an error code, a power string and an error message as three independent Strings. Per the
 * comment below, an errorCode of 0 pairs with an errorMsg of Success.
 */
package com.alneren.wisdomtourbusiness.domains;

/** 
 * 类描述: 营养食堂的权限
 */
public class GetPower_FoodBean {
//    "ErrorCode":"0", //状态
//    "Power":"000-000-001",
//    "ErrorMsg":"业务参数为空" // 出现错误的错误信息，若Error=0，则ErrorMsg=”Success”

	private String errorCode;
	private String power;
	private String errorMsg;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getPower() {
		return power;
	}

	/**
	 * setPowerNo writes the power field that getPower returns.
	 */
	public void setPowerNo(String power) {
		this.power = power;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
