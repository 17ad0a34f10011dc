/*
 * Stand-in for the update service's PgyUpdateManager, written from the app's only caller, MainActivity.
 * The update service can't be had, so the check finds no update: the listener's onNoUpdateAvailable()
 * is called on the main thread after register returns.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

	public static void register(Activity activity, final UpdateManagerListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNoUpdateAvailable();
			}
		});
	}
}
