/*
 * Stand-in for the push SDK's cn.jpush.android.util.PackageUtils, which can't be had, written from its
 * callers in cn.jpush: DownloadService's package helpers: the intent that opens a downloaded item (an
 * app package's launch intent, a page's file), opening it, and installing a package file.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.data.AppEntity;
import cn.jpush.android.data.Entity;
import cn.jpush.android.data.PageEntity;

import java.io.File;

public class PackageUtils {

	public static Intent getOpenIntent(Context context, Entity entity, boolean fromNotification) {
		Intent intent = null;
		if (entity instanceof AppEntity && ((AppEntity) entity).packageName != null) {
			intent = context.getPackageManager().getLaunchIntentForPackage(((AppEntity) entity).packageName);
		} else if (entity instanceof PageEntity && ((PageEntity) entity).localPath != null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(((PageEntity) entity).localPath)));
		}
		if (intent == null) {
			intent = new Intent();
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void openEntity(Context context, Entity entity) {
		Intent intent = getOpenIntent(context, entity, false);
		if (intent.getComponent() != null || intent.getAction() != null) {
			context.startActivity(intent);
		}
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
