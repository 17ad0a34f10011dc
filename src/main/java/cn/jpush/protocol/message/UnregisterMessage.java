/*
 * Builds a type-2 Packet with an UnregisterRequest holding the alias as UTF-8 bytes, or an empty
 * request when alias is null. Packet ignores the flags value passed here and stores 1.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.UnregisterRequest;
import cn.jpush.proto.model.UnregisterRequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class UnregisterMessage extends BaseMessage {

	@Expose
	// request
	String alias;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		UnregisterRequestBuilder b = UnregisterRequest.newBuilder();
		if (alias != null) {
			b.setAlias(ByteString.copyFromUtf8(alias));
		}

		UnregisterRequest unr = b.build();
		int type = 2;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, unr);
	}

}
