/*
 * Stand-in for the push SDK's cn.jpush.proto.model.UnregisterRequestBuilder, which can't be had,
 * written from its callers in cn.jpush: the builder of UnregisterRequest.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class UnregisterRequestBuilder {

	private final UnregisterRequest m = new UnregisterRequest();

	public UnregisterRequestBuilder setAlias(ByteString value) {
		m.alias = value;
		return this;
	}

	public UnregisterRequest build() {
		return m;
	}
}
