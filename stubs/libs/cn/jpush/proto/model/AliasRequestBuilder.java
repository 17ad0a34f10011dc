/*
 * Stand-in for the push SDK's cn.jpush.proto.model.AliasRequestBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of AliasRequest.
 */
package cn.jpush.proto.model;

public final class AliasRequestBuilder {

	private final AliasRequest m = new AliasRequest();

	public AliasRequestBuilder setMsgId(long value) {
		m.msgId = value;
		return this;
	}

	public AliasRequestBuilder setAlias(AliasInfo value) {
		m.alias = value;
		return this;
	}

	public AliasRequest build() {
		return m;
	}
}
