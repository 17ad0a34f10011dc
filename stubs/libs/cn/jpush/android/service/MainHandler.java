/*
 * Stand-in for the push SDK's cn.jpush.android.service.MainHandler, which can't be had, written from
 * its callers in cn.jpush: DownloadService's main-thread handler; no download is made, so its messages
 * are dropped.
 */
package cn.jpush.android.service;

import android.os.Handler;

public class MainHandler extends Handler {

	public MainHandler(DownloadService service) {
	}
}
