/*
 * Stand-in for the push SDK's cn.jpush.proto.model.PacketProtoBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of PacketProto.
 */
package cn.jpush.proto.model;

public final class PacketProtoBuilder {

	private final PacketProto m = new PacketProto();

	public PacketProtoBuilder setHead(PacketHead value) {
		m.head = value;
		return this;
	}

	public PacketProtoBuilder setBody(PacketBody value) {
		m.body = value;
		return this;
	}

	public PacketProto build() {
		return m;
	}
}
