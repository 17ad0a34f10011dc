/*
 * Stand-in for the push SDK's cn.jpush.proto.model.PacketProto, which can't be had, written from its
 * callers in cn.jpush: a whole packet: head and body. No wire format for packets exists in the tree
 * (nothing writes one out), so parseFrom can read none and throws.
 */
package cn.jpush.proto.model;

import com.google.protobuf.InvalidProtocolBufferException;

public final class PacketProto {

	PacketHead head;
	PacketBody body;

	public static PacketProtoBuilder newBuilder() {
		return new PacketProtoBuilder();
	}

	public static PacketProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
		throw new InvalidProtocolBufferException("no packet format to read " + (bytes == null ? 0 : bytes.length) + " bytes with");
	}

	public PacketHead getHead() {
		return head;
	}

	public PacketBody getBody() {
		return body;
	}
}
