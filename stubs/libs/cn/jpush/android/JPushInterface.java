/*
 * Stand-in for the push SDK's cn.jpush.android.JPushInterface, which can't be had, written from its
 * callers in cn.jpush: the holder of the push service's settings interface that JPushServiceConnection
 * fills.
 */
package cn.jpush.android;

public class JPushInterface {

	public static PushRemoteInterface remoteInterface;
}
