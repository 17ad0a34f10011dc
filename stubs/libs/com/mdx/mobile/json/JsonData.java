/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. JsonData is the base of the reply classes: build(json) fills the fields.
 * getJsonString gives a value as text ("" when the key is absent, "null" for a JSON null, nested
 * objects and arrays as their JSON text); getJsonArray makes one item per array element through
 * the item class's (JSONObject) constructor.
 */
package com.mdx.mobile.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;

public abstract class JsonData {

	public abstract void build(JSONObject json) throws Exception;

	public static String getJsonString(JSONObject json, String key) {
		if (json == null || !json.has(key))
			return "";
		return json.optString(key, "");
	}

	public static <T> void getJsonArray(JSONObject json, String key, Class<T> itemClass, java.util.List<T> list)
			throws Exception {
		Object value = json == null ? null : json.opt(key);
		JSONArray array = null;
		if (value instanceof JSONArray)
			array = (JSONArray) value;
		else if (value instanceof String && ((String) value).trim().startsWith("["))
			array = new JSONArray((String) value);
		if (array == null)
			return;
		Constructor<T> make = itemClass.getDeclaredConstructor(JSONObject.class);
		make.setAccessible(true);
		for (int i = 0; i < array.length(); i++)
			list.add(make.newInstance(array.getJSONObject(i)));
	}
}
