/*
 * Stand-in for the push SDK's cn.jpush.proto.model.RegisterRequest, which can't be had, written from
 * its callers in cn.jpush: the payload of a registration (type 1).
 */
package cn.jpush.proto.model;

import a.a.b.a.c;

public final class RegisterRequest {

	int action;
	c mobile;
	c alias;
	c tag;

	public static RegisterRequestBuilder newBuilder() {
		return new RegisterRequestBuilder();
	}
}
