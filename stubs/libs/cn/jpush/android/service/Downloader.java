/*
 * Stand-in for the push SDK's cn.jpush.android.service.Downloader, which can't be had, written from
 * its callers in cn.jpush: the download of a rich-push item. No item carries an address here and there
 * is no push server, so nothing is downloaded, and no failure is worth a retry.
 */
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.data.Entity;

public class Downloader {

	public Downloader(DownloadService service, Entity entity, Bundle extras, DownloadListener listener, int timeoutMillis) {
	}

	public static boolean isRetryable(int status) {
		return false;
	}
}
