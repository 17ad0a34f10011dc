/*
 * Stand-in for the push SDK's cn.jpush.proto.model.UpdateRequestBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of UpdateRequest.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class UpdateRequestBuilder {

	private final UpdateRequest m = new UpdateRequest();

	public UpdateRequestBuilder setMsgId(long value) {
		m.msgId = value;
		return this;
	}

	public UpdateRequestBuilder setAction(int value) {
		m.action = value;
		return this;
	}

	public UpdateRequestBuilder setAlias(ByteString value) {
		m.alias = value;
		return this;
	}

	public UpdateRequestBuilder setTag(ByteString value) {
		m.tag = value;
		return this;
	}

	public UpdateRequestBuilder setExtra(ByteString value) {
		m.extra = value;
		return this;
	}

	public UpdateRequest build() {
		return m;
	}
}
