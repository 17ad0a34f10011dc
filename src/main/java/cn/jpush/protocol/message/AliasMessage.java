package cn.jpush.protocol.message;

import cn.jpush.proto.model.AliasInfo;
import cn.jpush.proto.model.AliasRequest;
import cn.jpush.proto.model.AliasRequestBuilder;

public class AliasMessage extends BaseMessage {

	// request
	@a.a.a.a.a.a_2
	long msgId;
	@a.a.a.a.a.a_2
	String alias;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		AliasRequestBuilder b = AliasRequest.newBuilder();
		b.setMsgId(msgId);
		if (alias != null) {
			b.setAlias(AliasInfo.newBuilder().setValue(a.a.b.a.c.a(alias)).build());
		}
		AliasRequest accRequest = b.build();

		int type = 4;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, accRequest);
	}

}
