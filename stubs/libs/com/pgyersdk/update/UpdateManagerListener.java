/*
 * Stand-in for the update service's UpdateManagerListener, written from the app's only caller,
 * MainActivity: told whether an update exists, with helpers to read the update's description (a JSON
 * object whose "downloadURL" names the package) and to fetch it (the URL is opened with ACTION_VIEW).
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

	public abstract void onUpdateAvailable(String result);

	public abstract void onNoUpdateAvailable();

	public static AppBean getAppBeanFromString(String result) {
		try {
			return new AppBean(new JSONObject(result).optString("downloadURL"));
		} catch (JSONException e) {
			return new AppBean("");
		}
	}

	public static void startDownloadTask(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
