/*
 * Builds a type-6 Packet whose CancelRequest carries only msgId. A msgId missing from the JSON
 * stays 0.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.CancelRequest;
import cn.jpush.proto.model.CancelRequestBuilder;
import com.google.gson.annotations.Expose;

public class CancelMessage extends BaseMessage {

	@Expose
	long msgId;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		CancelRequestBuilder b = CancelRequest.newBuilder();
		b.setMsgId(msgId);
		CancelRequest cab = b.build();

		int type = 6;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, cab);
	}

}
