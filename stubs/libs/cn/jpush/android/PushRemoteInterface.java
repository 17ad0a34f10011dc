/*
 * Stand-in for the push SDK's cn.jpush.android.PushRemoteInterface, which can't be had, written from
 * its callers in cn.jpush: the binder interface of the push service's shared settings (the nine calls
 * PushBinderStub and PushBinderProxy carry).
 */
package cn.jpush.android;

import android.os.IInterface;
import android.os.RemoteException;

public interface PushRemoteInterface extends IInterface {

	void applyValues(int i, long l, boolean b, float f, double d, String s) throws RemoteException;

	int getInt(String key, int defValue) throws RemoteException;

	void putInt(String key, int value) throws RemoteException;

	long getLong(String key, long defValue) throws RemoteException;

	void putLong(String key, long value) throws RemoteException;

	boolean getBoolean(String key, boolean defValue) throws RemoteException;

	void putBoolean(String key, boolean value) throws RemoteException;

	String getString(String key, String defValue) throws RemoteException;

	void putString(String key, String value) throws RemoteException;
}
