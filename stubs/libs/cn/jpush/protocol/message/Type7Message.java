/*
 * Stand-in for the push SDK's cn.jpush.protocol.message.Type7Message, which can't be had, written from
 * its callers in cn.jpush: the type 7 message that BaseMessage.create names: a Packet of type 7 with
 * an (opaque) type 7 payload.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.Type7Payload;

public class Type7Message extends BaseMessage {

	@Override
	final Packet buildMessage(long timestamp, String content) {
		return new Packet(7, 1, timestamp, content, new Type7Payload());
	}
}
