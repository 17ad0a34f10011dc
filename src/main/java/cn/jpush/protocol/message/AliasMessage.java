/*
 * Turns an alias request read from JSON into a type-4 Packet. buildMessage copies msgId into an
 * AliasRequest and, when alias is present, wraps it as UTF-8 bytes inside an AliasInfo.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.AliasInfo;
import cn.jpush.proto.model.AliasRequest;
import cn.jpush.proto.model.AliasRequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class AliasMessage extends BaseMessage {

	// request
	@Expose
	long msgId;
	@Expose
	String alias;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		AliasRequestBuilder b = AliasRequest.newBuilder();
		b.setMsgId(msgId);
		// A null alias leaves the alias field of the request unset.
		if (alias != null) {
			b.setAlias(AliasInfo.newBuilder().setValue(ByteString.copyFromUtf8(alias)).build());
		}
		AliasRequest accRequest = b.build();

		int type = 4;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, accRequest);
	}

}
