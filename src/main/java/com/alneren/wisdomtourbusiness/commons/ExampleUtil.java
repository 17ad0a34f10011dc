/*
 * Reports whether an active network is connected; a missing connectivity service or no active
 * network counts as not connected.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 推送设置别名和标签时用到的工具
 */
public class ExampleUtil {

	/**
	 * 当前是否连着网络
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn == null ? null : conn.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
