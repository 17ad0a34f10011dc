/*
 * Stand-in for the push SDK's cn.jpush.proto.model.SetAliasRequest, which can't be had, written from
 * its callers in cn.jpush: the payload of setting an alias (type 3).
 */
package cn.jpush.proto.model;

public final class SetAliasRequest {

	long msgId;
	AliasInfo alias;

	public static SetAliasRequestBuilder newBuilder() {
		return new SetAliasRequestBuilder();
	}
}
