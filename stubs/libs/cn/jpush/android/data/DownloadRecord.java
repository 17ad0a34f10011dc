/*
 * Stand-in for the push SDK's cn.jpush.android.data.DownloadRecord, which can't be had, written from
 * its callers in cn.jpush: the record of a finished download; there is no push server to tell, so
 * nothing is kept.
 */
package cn.jpush.android.data;

import android.content.Context;

public class DownloadRecord {

	public static void save(Context context, Entity entity, String packageName, String source) {
	}
}
