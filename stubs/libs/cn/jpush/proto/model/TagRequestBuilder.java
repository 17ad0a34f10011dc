/*
 * Stand-in for the push SDK's cn.jpush.proto.model.TagRequestBuilder, which can't be had, written from
 * its callers in cn.jpush: the builder of TagRequest.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class TagRequestBuilder {

	private final TagRequest m = new TagRequest();

	public TagRequestBuilder setAction(int value) {
		m.action = value;
		return this;
	}

	public TagRequestBuilder setMode(int value) {
		m.mode = value;
		return this;
	}

	public TagRequestBuilder setAlias(ByteString value) {
		m.alias = value;
		return this;
	}

	public TagRequestBuilder setTag(ByteString value) {
		m.tag = value;
		return this;
	}

	public TagRequest build() {
		return m;
	}
}
