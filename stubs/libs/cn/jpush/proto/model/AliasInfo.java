/*
 * Stand-in for the push SDK's cn.jpush.proto.model.AliasInfo, which can't be had, written from its
 * callers in cn.jpush: an alias as the protocol carries it.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class AliasInfo {

	ByteString value;

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private final AliasInfo m = new AliasInfo();

		public Builder setValue(ByteString value) {
			m.value = value;
			return this;
		}

		public AliasInfo build() {
			return m;
		}
	}
}
