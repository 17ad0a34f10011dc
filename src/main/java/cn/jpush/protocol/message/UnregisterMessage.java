package cn.jpush.protocol.message;

import cn.jpush.proto.model.UnregisterRequest;
import cn.jpush.proto.model.UnregisterRequestBuilder;

public class UnregisterMessage extends BaseMessage {

	@a.a.a.a.a.a_2
	// request
	String alias;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		UnregisterRequestBuilder b = UnregisterRequest.newBuilder();
		if (alias != null) {
			b.setAlias(a.a.b.a.c.a(alias));
		}

		UnregisterRequest unr = b.build();
		int type = 2;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, unr);
	}

}
