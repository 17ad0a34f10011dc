/*
 * Stand-in for the push SDK's cn.jpush.proto.model.UpdateRequest, which can't be had, written from its
 * callers in cn.jpush: the payload of an update (type 5).
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class UpdateRequest {

	long msgId;
	int action;
	ByteString alias;
	ByteString tag;
	ByteString extra;

	public static UpdateRequestBuilder newBuilder() {
		return new UpdateRequestBuilder();
	}
}
