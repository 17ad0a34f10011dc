/*
 * Stand-in for the push SDK's cn.jpush.proto.model.UpdateRequest, which can't be had, written from its
 * callers in cn.jpush: the payload of an update (type 5).
 */
package cn.jpush.proto.model;

import a.a.b.a.c;

public final class UpdateRequest {

	long msgId;
	int action;
	c alias;
	c tag;
	c extra;

	public static UpdateRequestBuilder newBuilder() {
		return new UpdateRequestBuilder();
	}
}
