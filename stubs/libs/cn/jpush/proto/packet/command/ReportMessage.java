/*
 * Stand-in for the push SDK's cn.jpush.proto.packet.command.ReportMessage, which can't be had, written
 * from its callers in cn.jpush: the report record PushService sends: its message id, the app key and
 * the report as JSON text.
 */
package cn.jpush.proto.packet.command;

public class ReportMessage extends MessageRecord {

	final String appKey;
	final String json;

	public ReportMessage(long messageId, String appKey, String json) {
		super(messageId);
		this.appKey = appKey;
		this.json = json;
	}
}
