package cn.jpush.protocol.message;

import cn.jpush.proto.model.TagOnlyRequest;
import cn.jpush.proto.model.TagOnlyRequestBuilder;

public class TagOnlyMessage extends BaseMessage {

	@a.a.a.a.a.a_2
	String alias;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		TagOnlyRequestBuilder b = TagOnlyRequest.newBuilder();
		if (alias != null) {
			b.setAlias(a.a.b.a.c.a(alias));
		}

		TagOnlyRequest unr = b.build();

		int type = 23;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, unr);
	}

}
