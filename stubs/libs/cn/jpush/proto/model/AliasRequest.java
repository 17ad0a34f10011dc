/*
 * Stand-in for the push SDK's cn.jpush.proto.model.AliasRequest, which can't be had, written from its
 * callers in cn.jpush: the payload of an alias request (type 4).
 */
package cn.jpush.proto.model;

public final class AliasRequest {

	long msgId;
	AliasInfo alias;

	public static AliasRequestBuilder newBuilder() {
		return new AliasRequestBuilder();
	}
}
