/*
 * Stand-in for the push SDK's cn.jpush.android.data.a_2, which can't be had, written from its callers
 * in cn.jpush: the notification data PushReceiver gets from helpers.d, with its two flags.
 */
package cn.jpush.android.data;

public class a_2 {

	public boolean e_2;
	public boolean h_2;
}
