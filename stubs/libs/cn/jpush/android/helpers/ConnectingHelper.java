/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.ConnectingHelper, which can't be had, written
 * from its callers in cn.jpush: tells the app that the push connection changed, by the broadcast
 * MyReceiver reads (ACTION_CONNECTION_CHANGE with EXTRA_CONNECTION_CHANGE, for the app's package,
 * under its push permission); no IM login exists, so its flag is 0.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.ConnectionState;

public class ConnectingHelper {

	public static void sendConnectionChanged(Context context, ConnectionState state) {
		Intent intent = new Intent(JPushInterface.ACTION_CONNECTION_CHANGE);
		intent.addCategory(context.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, state == ConnectionState.CONNECTED);
		context.sendBroadcast(intent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
	}

	public static int getIMLoginFlag() {
		return 0;
	}
}
