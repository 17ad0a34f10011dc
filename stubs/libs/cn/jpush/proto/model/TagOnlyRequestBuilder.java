/*
 * Stand-in for the push SDK's cn.jpush.proto.model.TagOnlyRequestBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of TagOnlyRequest.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class TagOnlyRequestBuilder {

	private final TagOnlyRequest m = new TagOnlyRequest();

	public TagOnlyRequestBuilder setAlias(ByteString value) {
		m.alias = value;
		return this;
	}

	public TagOnlyRequest build() {
		return m;
	}
}
