/*
 * Stand-in for the push SDK's cn.jpush.proto.model.UpdateRequestBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of UpdateRequest.
 */
package cn.jpush.proto.model;

import a.a.b.a.c;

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

	public UpdateRequestBuilder setAlias(c value) {
		m.alias = value;
		return this;
	}

	public UpdateRequestBuilder setTag(c value) {
		m.tag = value;
		return this;
	}

	public UpdateRequestBuilder setExtra(c value) {
		m.extra = value;
		return this;
	}

	public UpdateRequest build() {
		return m;
	}
}
