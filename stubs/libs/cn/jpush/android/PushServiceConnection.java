/*
 * Stand-in for the push SDK's cn.jpush.android.PushServiceConnection, which can't be had, written from
 * its callers in cn.jpush: the connection PushInitializer binds PushService with; it keeps the
 * service's settings interface in PushInitializer.remoteInterface while bound.
 */
package cn.jpush.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class PushServiceConnection implements ServiceConnection {

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		PushInitializer.remoteInterface = PushBinderStub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		PushInitializer.remoteInterface = null;
	}
}
