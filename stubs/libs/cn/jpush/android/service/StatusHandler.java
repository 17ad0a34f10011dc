/*
 * Stand-in for the push SDK's cn.jpush.android.service.StatusHandler, which can't be had, written from
 * its callers in cn.jpush: DownloadService's handler for download status messages; no download is
 * made, so they are dropped.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;

public class StatusHandler extends Handler {

	public StatusHandler(DownloadService service, Context context) {
	}
}
