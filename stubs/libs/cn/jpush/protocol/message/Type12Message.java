/*
 * Stand-in for the push SDK's cn.jpush.protocol.message.Type12Message, which can't be had, written
 * from its callers in cn.jpush: the type 12 message that BaseMessage.create names: a Packet of type 12
 * with an (opaque) type 12 payload.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.Type12Payload;

public class Type12Message extends BaseMessage {

	@Override
	final Packet buildMessage(long timestamp, String content) {
		return new Packet(12, 1, timestamp, content, new Type12Payload());
	}
}
