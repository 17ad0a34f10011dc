/*
 * Stand-in for the push SDK's cn.jpush.proto.model.UnregisterRequest, which can't be had, written from
 * its callers in cn.jpush: the payload of an unregistration (type 2).
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class UnregisterRequest {

	ByteString alias;

	public static UnregisterRequestBuilder newBuilder() {
		return new UnregisterRequestBuilder();
	}
}
