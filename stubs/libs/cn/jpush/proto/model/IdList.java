/*
 * Stand-in for the push SDK's cn.jpush.proto.model.IdList, which can't be had, written from its
 * callers in cn.jpush: a list of ids (type 19).
 */
package cn.jpush.proto.model;

import java.util.ArrayList;
import java.util.List;

public final class IdList {

	final List<Long> ids = new ArrayList<Long>();

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private final IdList m = new IdList();

		public Builder addAllIds(List<Long> values) {
			if (values != null) {
				m.ids.addAll(values);
			}
			return this;
		}

		public IdList build() {
			return m;
		}
	}
}
