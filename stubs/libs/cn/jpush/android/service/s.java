/*
 * Stand-in for the push SDK's cn.jpush.android.service.s, which can't be had, written from its callers
 * in cn.jpush: the package event PushReceiver reports from its two package branches (made by a and by
 * b), keeping the package name and which branch made it.
 */
package cn.jpush.android.service;

public class s {

	final String packageName;
	final boolean fromA;

	private s(String packageName, boolean fromA) {
		this.packageName = packageName;
		this.fromA = fromA;
	}

	public static s a(String packageName) {
		return new s(packageName, true);
	}

	public static s b(String packageName) {
		return new s(packageName, false);
	}
}
