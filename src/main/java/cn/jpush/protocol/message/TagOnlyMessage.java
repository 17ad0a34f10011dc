/*
 * Builds a type-23 Packet whose TagOnlyRequest carries only the alias as UTF-8 bytes. With a null
 * alias the request is sent with no fields set.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.TagOnlyRequest;
import cn.jpush.proto.model.TagOnlyRequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class TagOnlyMessage extends BaseMessage {

	@Expose
	String alias;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		TagOnlyRequestBuilder b = TagOnlyRequest.newBuilder();
		if (alias != null) {
			b.setAlias(ByteString.copyFromUtf8(alias));
		}

		TagOnlyRequest unr = b.build();

		int type = 23;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, unr);
	}

}
