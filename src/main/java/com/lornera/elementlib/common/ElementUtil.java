/*
 * Gives whitespace-aware empty checks, the current display size in pixels, and typed read, write
 * and remove access to one private preferences file named by MAIN_SP.
 */
package com.lornera.elementlib.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 字串、螢幕與 SharedPreferences 的共用方法
 */
public class ElementUtil {
	protected static final String TAG = ElementUtil.class.getSimpleName();
	private static final String MAIN_SP = "MainSP";

	public static boolean isNotNull(String str) {
		// A string of only spaces counts as null.
		return str != null && str.trim().length() > 0;
	}

	public static boolean isNull(String str) {
		return !isNotNull(str);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	private static SharedPreferences getMainSP(Context context) {
		return context.getSharedPreferences(MAIN_SP, Context.MODE_PRIVATE);
	}

	/** 沒有值時回傳空字串 */
	public static String getStringFromMainSP(Context context, String key) {
		return getStringFromMainSP(context, key, "");
	}

	public static String getStringFromMainSP(Context context, String key, String defValue) {
		return getMainSP(context).getString(key, defValue);
	}

	public static void saveStringToMainSP(Context context, String key, String value) {
		// commit writes synchronously and blocks until stored, unlike apply.
		getMainSP(context).edit().putString(key, value).commit();
	}

	public static int getIntFromMainSP(Context context, String key, int defValue) {
		return getMainSP(context).getInt(key, defValue);
	}

	public static void saveIntToMainSP(Context context, String key, int value) {
		getMainSP(context).edit().putInt(key, value).commit();
	}

	public static void removeValueFromMainSP(Context context, String key) {
		getMainSP(context).edit().remove(key).commit();
	}
}
