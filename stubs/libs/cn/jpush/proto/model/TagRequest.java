/*
 * Stand-in for the push SDK's cn.jpush.proto.model.TagRequest, which can't be had, written from its
 * callers in cn.jpush: the payload of setting tags (type 8).
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class TagRequest {

	int action;
	int mode;
	ByteString alias;
	ByteString tag;

	public static TagRequestBuilder newBuilder() {
		return new TagRequestBuilder();
	}
}
