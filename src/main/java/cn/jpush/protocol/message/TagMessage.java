/*
 * Builds a type-8 Packet with a TagRequest. action and mode are always set and are 0 when absent
 * from the JSON. alias and tag are added as UTF-8 bytes only when non-null.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.TagRequest;
import cn.jpush.proto.model.TagRequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class TagMessage extends BaseMessage {

	// request
	@Expose
	int action;
	@Expose
	int mode;
	@Expose
	String alias;
	@Expose
	String tag;

	@Override
	protected final Packet buildMessage(long timestamp, String content) {

		TagRequestBuilder tb = TagRequest.newBuilder().setAction(action);
		tb.setMode(mode);
		if (alias != null) {
			tb.setAlias(ByteString.copyFromUtf8(alias));
		}
		if (tag != null) {
			tb.setTag(ByteString.copyFromUtf8(tag));
		}
		// The local tag shadows the tag field from here on.
		TagRequest tag = tb.build();

		int type = 8;
		int flags = 1;
		return new Packet(type, flags, timestamp, content, tag);
	}

}
