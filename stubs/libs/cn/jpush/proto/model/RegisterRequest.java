/*
 * Stand-in for the push SDK's cn.jpush.proto.model.RegisterRequest, which can't be had, written from
 * its callers in cn.jpush: the payload of a registration (type 1).
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class RegisterRequest {

	int action;
	ByteString mobile;
	ByteString alias;
	ByteString tag;

	public static RegisterRequestBuilder newBuilder() {
		return new RegisterRequestBuilder();
	}
}
