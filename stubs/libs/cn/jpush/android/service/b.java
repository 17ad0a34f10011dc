/*
 * Stand-in for the push SDK's cn.jpush.android.service.b, which can't be had, written from its callers
 * in cn.jpush: the network flag PushReceiver keeps (b: connected).
 */
package cn.jpush.android.service;

public class b {

	public static boolean b;
}
