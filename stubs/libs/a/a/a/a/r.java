/*
 * Stand-in for the push SDK's a.a.a.a.r, which can't be had, written from its callers in cn.jpush: the
 * builder of BaseMessage's JSON loader: a() limits it to the fields marked @a_2, b() builds it (with
 * Gson).
 */
package a.a.a.a;

import a.a.a.a.a.a_2;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

public class r {

	private final GsonBuilder builder = new GsonBuilder();

	public r a() {
		builder.setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes f) {
				return f.getAnnotation(a_2.class) == null;
			}

			@Override
			public boolean shouldSkipClass(Class<?> c) {
				return false;
			}
		});
		return this;
	}

	public k b() {
		return new k(builder.create());
	}
}
