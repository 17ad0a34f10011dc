/*
 * Shared result codes: 0 for success, -1 for failure and -2 for an unsupported mobile, plus the
 * default failure text.
 */
package com.alneren.wisdomtourbusiness.commons;

/**
 * 请求结果的状态码与信息
 */
public class BaseConstants {
	public static final int Request_Fixed_Code_Success = 0;
	public static final int Request_Fixed_Code_Fail = -1;
	public static final int Request_Fixed_Code_MobileNotSupported = -2;
	public static final String Request_Fixed_Message_Fail = "请求失败，请稍后重试";
}
