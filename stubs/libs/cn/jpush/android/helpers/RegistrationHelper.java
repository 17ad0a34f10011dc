/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.RegistrationHelper, which can't be had, written
 * from its callers in cn.jpush: what follows an unregistration; there is nothing registered locally to
 * clear.
 */
package cn.jpush.android.helpers;

import android.content.Context;

public class RegistrationHelper {

	public static void onUnregistered(Context context) {
	}
}
