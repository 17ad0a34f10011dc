package cn.jpush.protocol.message;

import cn.jpush.proto.model.TagRequest;
import cn.jpush.proto.model.TagRequestBuilder;

public class TagMessage extends BaseMessage {

	// request
	@a.a.a.a.a.a_2
	int action;
	@a.a.a.a.a.a_2
	int mode;
	@a.a.a.a.a.a_2
	String alias;
	@a.a.a.a.a.a_2
	String tag;

	@Override
	protected final Packet buildMessage(long timestamp, String content) {

		TagRequestBuilder tb = TagRequest.newBuilder().setAction(action);
		tb.setMode(mode);
		if (alias != null) {
			tb.setAlias(a.a.b.a.c.a(alias));
		}
		if (tag != null) {
			tb.setTag(a.a.b.a.c.a(tag));
		}
		TagRequest tag = tb.build();

		int type = 8;
		int flags = 1;
		return new Packet(type, flags, timestamp, content, tag);
	}

}
