/*
 * Stand-in for the push SDK's cn.jpush.proto.model.TagOnlyRequest, which can't be had, written from
 * its callers in cn.jpush: the payload of a tag-only request (type 23).
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class TagOnlyRequest {

	ByteString alias;

	public static TagOnlyRequestBuilder newBuilder() {
		return new TagOnlyRequestBuilder();
	}
}
