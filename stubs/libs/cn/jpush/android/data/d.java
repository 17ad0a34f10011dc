/*
 * Stand-in for the push SDK's cn.jpush.android.data.d, which can't be had, written from its callers in
 * cn.jpush: a push message PushReceiver reads from a broadcast: its message id (c) and a flag (a()).
 */
package cn.jpush.android.data;

import java.io.Serializable;

public class d implements Serializable {

	public String c;
	protected boolean a;

	public boolean a() {
		return a;
	}
}
