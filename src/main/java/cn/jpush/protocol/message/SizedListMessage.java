/*
 * Builds a type-11 Packet with msgId, the ids and their count. It fills the same fields as
 * SizedIdListMessage under another type code and class.
 */
package cn.jpush.protocol.message;

import java.util.List;

import cn.jpush.proto.model.SizedList;
import com.google.gson.annotations.Expose;

public class SizedListMessage extends BaseMessage {

	@Expose
	long msgId;
	@Expose
	List<Long> ids;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		SizedList pi = SizedList.newBuilder().setMsgId(msgId).setCount(ids.size()).addAllIds(ids).build();

		int type = 11;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, pi);
	}

}
