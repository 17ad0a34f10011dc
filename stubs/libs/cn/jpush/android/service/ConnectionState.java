/*
 * Stand-in for the push SDK's cn.jpush.android.service.ConnectionState, which can't be had, written
 * from its callers in cn.jpush: the push connection's two states.
 */
package cn.jpush.android.service;

public enum ConnectionState {
	CONNECTED, DISCONNECTED
}
