/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MLog writes the framework's debug log.
 */
package com.mdx.mobile.log;

import android.util.Log;

import java.util.Arrays;

public class MLog {
	private static final String TAG = "mdx";

	public static void D(Object... objs) {
		Log.d(TAG, Arrays.deepToString(objs));
	}

	public static void p(Throwable e) {
		Log.e(TAG, Log.getStackTraceString(e));
	}
}
