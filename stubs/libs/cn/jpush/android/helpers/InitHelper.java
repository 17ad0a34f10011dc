/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.InitHelper, which can't be had, written from
 * its callers in cn.jpush: the first step of PushInitializer.init; there is nothing to prepare.
 */
package cn.jpush.android.helpers;

import android.content.Context;

public class InitHelper {

	public static void init(Context context) {
	}
}
