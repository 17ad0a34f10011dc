/*
 * Stand-in for the push SDK's cn.jpush.android.data.j, which can't be had, written from its callers in
 * cn.jpush: a push message with a file (ah) that PushReceiver opens.
 */
package cn.jpush.android.data;

public class j extends d {

	public String ah;
}
