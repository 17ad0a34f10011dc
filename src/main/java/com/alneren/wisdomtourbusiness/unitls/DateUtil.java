/*
 * Converts between Calendar or Date and text with SimpleDateFormat, creating a new formatter for
 * each call that uses the default locale and time zone.
 */
package com.alneren.wisdomtourbusiness.unitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与文字的转换
 */
public class DateUtil {

	/**
	 * 日历按格式转成文字, 如 "yyyy-MM-dd"
	 */
	public static String clanderTodatetime(Calendar calendar, String pattern) {
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	/**
	 * 文字按格式转成日期, 转不了时为null
	 */
	public static Date strToDate(String pattern, String str) {
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			// Text that cannot be parsed returns null instead of throwing, so callers must check
			// the result.
			return null;
		}
	}
}
