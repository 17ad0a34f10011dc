/*
 * Builds a type-5 Packet with an UpdateRequest. msgId and action always go in, while alias, tag
 * and extra are each encoded as UTF-8 bytes and added only when non-null. So JSON with just msgId
 * and action yields a request with only those two fields.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.UpdateRequest;
import cn.jpush.proto.model.UpdateRequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class UpdateMessage extends BaseMessage {

	@Expose
	long msgId;
	@Expose
	String alias;
	@Expose
	String tag;
	@Expose
	int action;
	@Expose
	String extra;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		UpdateRequestBuilder b = UpdateRequest.newBuilder();
		b.setMsgId(msgId);
		b.setAction(action);
		if (alias != null) {
			b.setAlias(ByteString.copyFromUtf8(alias));
		}
		if (tag != null) {
			b.setTag(ByteString.copyFromUtf8(tag));
		}
		if (extra != null) {
			b.setExtra(ByteString.copyFromUtf8(extra));
		}
		UpdateRequest cab = b.build();

		int type = 5;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, cab);
	}

}
