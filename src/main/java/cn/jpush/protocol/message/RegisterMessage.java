/*
 * Builds a type-1 Packet with a RegisterRequest. action is always set, while mobile, alias and tag
 * are each converted to UTF-8 bytes and set only when non-null.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.RegisterRequest;
import cn.jpush.proto.model.RegisterRequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class RegisterMessage extends BaseMessage {

	@Expose
	String mobile;
	@Expose
	String alias;

	@Expose
	int action;

	@Expose
	String tag;

	@Override
	final Packet buildMessage(long timestamp, String content) {

		RegisterRequestBuilder b = RegisterRequest.newBuilder();
		b.setAction(action);
		if (mobile != null)
			b.setMobile(ByteString.copyFromUtf8(mobile));
		if (alias != null)
			b.setAlias(ByteString.copyFromUtf8(alias));
		if (tag != null)
			b.setTag(ByteString.copyFromUtf8(tag));

		RegisterRequest rgisReq = b.build();
		// ResponseHandler marks the client registered when a type-1 reply carries result code 0.
		int type = 1;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, rgisReq);
	}

}
