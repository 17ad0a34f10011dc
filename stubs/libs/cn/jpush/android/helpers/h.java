/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.h, which can't be had, written from its callers
 * in cn.jpush: the reports PushReceiver sends (a package event, a message status code); there is no
 * push server to report to.
 */
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.service.s;

public class h {

	public static void a(Context context, s event) {
	}

	public static void a(String id, int status, Context context) {
	}
}
