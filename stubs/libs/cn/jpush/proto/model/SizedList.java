/*
 * Stand-in for the push SDK's cn.jpush.proto.model.SizedList, which can't be had, written from its
 * callers in cn.jpush: a counted list with a message id (type 11).
 */
package cn.jpush.proto.model;

import java.util.ArrayList;
import java.util.List;

public final class SizedList {

	long msgId;
	int count;
	final List<Long> ids = new ArrayList<Long>();

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private final SizedList m = new SizedList();

		public Builder setMsgId(long value) {
			m.msgId = value;
			return this;
		}

		public Builder setCount(int value) {
			m.count = value;
			return this;
		}

		public Builder addAllIds(List<Long> values) {
			if (values != null) {
				m.ids.addAll(values);
			}
			return this;
		}

		public SizedList build() {
			return m;
		}
	}
}
