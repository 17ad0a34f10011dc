/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.LocalBinder, which can't be had, written from
 * its callers in cn.jpush: the binder PushService returns from onBind: the service's shared settings
 * (ints, longs, booleans, strings), kept in memory.
 */
package cn.jpush.android.helpers;

import cn.jpush.android.PushBinderStub;
import cn.jpush.android.service.PushService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalBinder extends PushBinderStub {

	private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

	public LocalBinder(PushService service) {
	}

	@Override
	public void applyValues(int i, long l, boolean b, float f, double d, String s) {
	}

	private Object get(String key, Object defValue) {
		Object value = key == null ? null : values.get(key);
		return value == null ? defValue : value;
	}

	private void put(String key, Object value) {
		if (key != null) {
			if (value == null) {
				values.remove(key);
			} else {
				values.put(key, value);
			}
		}
	}

	@Override
	public int getInt(String key, int defValue) {
		return (Integer) get(key, defValue);
	}

	@Override
	public void putInt(String key, int value) {
		put(key, value);
	}

	@Override
	public long getLong(String key, long defValue) {
		return (Long) get(key, defValue);
	}

	@Override
	public void putLong(String key, long value) {
		put(key, value);
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		return (Boolean) get(key, defValue);
	}

	@Override
	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	@Override
	public String getString(String key, String defValue) {
		return (String) get(key, defValue);
	}

	@Override
	public void putString(String key, String value) {
		put(key, value);
	}
}
