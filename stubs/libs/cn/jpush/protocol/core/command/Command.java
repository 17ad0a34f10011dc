/*
 * Stand-in for the push SDK's cn.jpush.protocol.core.command.Command, which can't be had, written from
 * its callers in cn.jpush: a command: a request id with its Packet, sent by SenderThread and handed to
 * PushService's handler with a response.
 */
package cn.jpush.protocol.core.command;

import cn.jpush.proto.packet.command.MessageRecord;
import cn.jpush.protocol.message.Packet;

public class Command extends MessageRecord {

	final Packet packet;

	public Command(long requestId, Packet packet) {
		super(requestId);
		this.packet = packet;
	}
}
