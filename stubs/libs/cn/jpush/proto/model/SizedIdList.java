/*
 * Stand-in for the push SDK's cn.jpush.proto.model.SizedIdList, which can't be had, written from its
 * callers in cn.jpush: a counted id list with a message id (type 10).
 */
package cn.jpush.proto.model;

import java.util.ArrayList;
import java.util.List;

public final class SizedIdList {

	long msgId;
	final List<Long> ids = new ArrayList<Long>();
	int count;

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private final SizedIdList m = new SizedIdList();

		public Builder setMsgId(long value) {
			m.msgId = value;
			return this;
		}

		public Builder addAllIds(List<Long> values) {
			if (values != null) {
				m.ids.addAll(values);
			}
			return this;
		}

		public Builder setCount(int value) {
			m.count = value;
			return this;
		}

		public SizedIdList build() {
			return m;
		}
	}
}
