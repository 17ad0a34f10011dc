/*
 * Stand-in for the push SDK's cn.jpush.proto.model.PacketHead, which can't be had, written from its
 * callers in cn.jpush: a packet's head: type, flags, time and content.
 */
package cn.jpush.proto.model;

import com.google.protobuf.ByteString;

public final class PacketHead {

	int type;
	int flags;
	long timestamp;
	ByteString content;

	public static PacketHeadBuilder newBuilder() {
		return new PacketHeadBuilder();
	}

	public int getType() {
		return type;
	}

	public int getFlags() {
		return flags;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public ByteString getContent() {
		return content;
	}
}
