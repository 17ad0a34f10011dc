/*
 * Stand-in for the push SDK's cn.jpush.android.api.ActivityLifecycleTracker, which can't be had,
 * written from its callers in cn.jpush: the tracker of the app's activities that PushInitializer
 * registers when lifecycle tracking is on; nothing is tracked (there is no service to report to).
 */
package cn.jpush.android.api;

import android.app.Application;

public class ActivityLifecycleTracker {

	public static boolean enabled;

	public static void register(Application application) {
	}
}
