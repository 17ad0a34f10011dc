/*
 * Success does nothing and failure logs a warning; subclasses override either and can use the
 * stored context.
 */
package com.lornera.elementlib.control.listener;

import android.content.Context;
import android.util.Log;

/**
 * 網路連線狀態的監聽，ServerDataManager 在沒有網路時呼叫 onFailure。
 */
public class NetConnectListener {
	private static final String TAG = NetConnectListener.class.getSimpleName();
	protected Context context;

	public NetConnectListener(Context context) {
		this.context = context;
	}

	public void onSuccess() {
	}

	public void onFailure() {
		Log.w(TAG, "no network");
	}
}
