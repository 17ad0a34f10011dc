package cn.jpush.protocol.message;

import cn.jpush.proto.model.RegisterRequest;
import cn.jpush.proto.model.RegisterRequestBuilder;

public class RegisterMessage extends BaseMessage {

	@a.a.a.a.a.a_2
	String mobile;
	@a.a.a.a.a.a_2
	String alias;

	@a.a.a.a.a.a_2
	int action;

	@a.a.a.a.a.a_2
	String tag;

	@Override
	final Packet buildMessage(long timestamp, String content) {

		RegisterRequestBuilder b = RegisterRequest.newBuilder();
		b.setAction(action);
		if (mobile != null)
			b.setMobile(a.a.b.a.c.a(mobile));
		if (alias != null)
			b.setAlias(a.a.b.a.c.a(alias));
		if (tag != null)
			b.setTag(a.a.b.a.c.a(tag));

		RegisterRequest rgisReq = b.build();
		int type = 1;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, rgisReq);
	}

}
