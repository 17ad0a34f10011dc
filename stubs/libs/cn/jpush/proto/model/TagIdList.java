/*
 * Stand-in for the push SDK's cn.jpush.proto.model.TagIdList, which can't be had, written from its
 * callers in cn.jpush: a list of tag ids (type 18).
 */
package cn.jpush.proto.model;

import java.util.ArrayList;
import java.util.List;

public final class TagIdList {

	final List<Long> ids = new ArrayList<Long>();

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private final TagIdList m = new TagIdList();

		public Builder addAllIds(List<Long> values) {
			if (values != null) {
				m.ids.addAll(values);
			}
			return this;
		}

		public TagIdList build() {
			return m;
		}
	}
}
