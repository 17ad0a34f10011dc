/*
 * Stand-in for the push SDK's cn.jpush.android.service.PushProtocol, which can't be had, written from
 * its callers in cn.jpush: the native push protocol library (the SDK version check and the heartbeat).
 * No native library is shipped, so these native methods throw UnsatisfiedLinkError when called, which
 * PushInitializer catches: init then reports the SDK as unsupported.
 */
package cn.jpush.android.service;

public class PushProtocol {

	public static native int GetSdkVersion();

	public static native int HbJPush(long sessionId, long uid, int sid, long rid, int imLoginFlag);
}
