/*
 * Stand-in for the push SDK's cn.jpush.proto.model.RegisterRequestBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of RegisterRequest.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class RegisterRequestBuilder {

	private final RegisterRequest m = new RegisterRequest();

	public RegisterRequestBuilder setAction(int value) {
		m.action = value;
		return this;
	}

	public RegisterRequestBuilder setMobile(ByteString value) {
		m.mobile = value;
		return this;
	}

	public RegisterRequestBuilder setAlias(ByteString value) {
		m.alias = value;
		return this;
	}

	public RegisterRequestBuilder setTag(ByteString value) {
		m.tag = value;
		return this;
	}

	public RegisterRequest build() {
		return m;
	}
}
