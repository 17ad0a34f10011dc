/*
 * Stand-in for the push SDK's cn.jpush.proto.model.CancelRequestBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of CancelRequest.
 */
package cn.jpush.proto.model;

public final class CancelRequestBuilder {

	private final CancelRequest m = new CancelRequest();

	public CancelRequestBuilder setMsgId(long value) {
		m.msgId = value;
		return this;
	}

	public CancelRequest build() {
		return m;
	}
}
