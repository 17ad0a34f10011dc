/*
 * Stand-in for the push SDK's cn.jpush.proto.packet.command.MessageRecord, which can't be had, written
 * from its callers in cn.jpush: a record PushService hands to SenderThread, with its request id.
 */
package cn.jpush.proto.packet.command;

public class MessageRecord {

	protected final long requestId;

	public MessageRecord(long requestId) {
		this.requestId = requestId;
	}
}
