/*
 * Stand-in for the push SDK's cn.jpush.protocol.core.util.ProtocolLogger, which can't be had, written
 * from its callers in cn.jpush: the protocol's log; a warning goes to android.util.Log.
 */
package cn.jpush.protocol.core.util;

import android.util.Log;

public class ProtocolLogger {

	public static void warn(String msg) {
		Log.w("Protocol", msg);
	}
}
