package com.alneren.wisdomtourbusiness.commons;

/**
 * 全局开关
 */
public class ConstantUtil {
	/** 为true时输出调试日志 */
	public static boolean isDebug = true;
}
