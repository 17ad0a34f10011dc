/*
 * Stand-in for the push SDK's a.a.a.a.k, which can't be had, written from its callers in cn.jpush:
 * BaseMessage's JSON loader: a(json, cls) reads a message of the given class from JSON text (with
 * Gson).
 */
package a.a.a.a;

import com.google.gson.Gson;

public class k {

	private final Gson gson;

	k(Gson gson) {
		this.gson = gson;
	}

	public <T> T a(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
