/*
 * Stand-in for the push SDK's cn.jpush.proto.model.PacketHeadBuilder, which can't be had, written from
 * its callers in cn.jpush: the builder of PacketHead.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class PacketHeadBuilder {

	private final PacketHead m = new PacketHead();

	public PacketHeadBuilder setType(int value) {
		m.type = value;
		return this;
	}

	public PacketHeadBuilder setFlags(int value) {
		m.flags = value;
		return this;
	}

	public PacketHeadBuilder setTimestamp(long value) {
		m.timestamp = value;
		return this;
	}

	public PacketHeadBuilder setContent(ByteString value) {
		m.content = value;
		return this;
	}

	public PacketHead build() {
		return m;
	}
}
