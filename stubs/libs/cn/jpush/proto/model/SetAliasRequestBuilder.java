/*
 * Stand-in for the push SDK's cn.jpush.proto.model.SetAliasRequestBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of SetAliasRequest.
 */
package cn.jpush.proto.model;

public final class SetAliasRequestBuilder {

	private final SetAliasRequest m = new SetAliasRequest();

	public SetAliasRequestBuilder setMsgId(long value) {
		m.msgId = value;
		return this;
	}

	public SetAliasRequestBuilder setAlias(AliasInfo value) {
		m.alias = value;
		return this;
	}

	public SetAliasRequest build() {
		return m;
	}
}
