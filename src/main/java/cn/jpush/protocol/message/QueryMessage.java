/*
 * Builds a type-9 Packet whose QueryRequest carries only msgId, which Gson fills from the JSON
 * given to BaseMessage.create.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.QueryRequest;
import com.google.gson.annotations.Expose;

public class QueryMessage extends BaseMessage {

	@Expose
	long msgId;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		QueryRequest cab = QueryRequest.newBuilder().setMsgId(msgId).build();

		int type = 9;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, cab);
	}

}
