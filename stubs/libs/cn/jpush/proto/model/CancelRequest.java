/*
 * Stand-in for the push SDK's cn.jpush.proto.model.CancelRequest, which can't be had, written from its
 * callers in cn.jpush: the payload of a cancel (type 6).
 */
package cn.jpush.proto.model;

public final class CancelRequest {

	long msgId;

	public static CancelRequestBuilder newBuilder() {
		return new CancelRequestBuilder();
	}
}
