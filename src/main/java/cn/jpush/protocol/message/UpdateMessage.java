package cn.jpush.protocol.message;

import cn.jpush.proto.model.UpdateRequest;
import cn.jpush.proto.model.UpdateRequestBuilder;

public class UpdateMessage extends BaseMessage {

	@a.a.a.a.a.a_2
	long msgId;
	@a.a.a.a.a.a_2
	String alias;
	@a.a.a.a.a.a_2
	String tag;
	@a.a.a.a.a.a_2
	int action;
	@a.a.a.a.a.a_2
	String extra;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		UpdateRequestBuilder b = UpdateRequest.newBuilder();
		b.setMsgId(msgId);
		b.setAction(action);
		if (alias != null) {
			b.setAlias(a.a.b.a.c.a(alias));
		}
		if (tag != null) {
			b.setTag(a.a.b.a.c.a(tag));
		}
		if (extra != null) {
			b.setExtra(a.a.b.a.c.a(extra));
		}
		UpdateRequest cab = b.build();

		int type = 5;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, cab);
	}

}
