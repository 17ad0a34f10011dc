/*
 * Stand-in for the push SDK's cn.jpush.proto.model.QueryRequest, which can't be had, written from its
 * callers in cn.jpush: the payload of a query (type 9).
 */
package cn.jpush.proto.model;

public final class QueryRequest {

	long msgId;

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private final QueryRequest m = new QueryRequest();

		public Builder setMsgId(long value) {
			m.msgId = value;
			return this;
		}

		public QueryRequest build() {
			return m;
		}
	}
}
