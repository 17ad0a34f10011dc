/*
 * Builds a type-10 Packet whose SizedIdList holds msgId, every id and a count equal to the list
 * size, so three ids give count 3.
 */
package cn.jpush.protocol.message;

import java.util.List;

import cn.jpush.proto.model.SizedIdList;
import com.google.gson.annotations.Expose;

public class SizedIdListMessage extends BaseMessage {

	@Expose
	long msgId;
	@Expose
	List<Long> ids;

	@Override
	final protected Packet buildMessage(long timestamp, String content) {
		SizedIdList pi = SizedIdList.newBuilder().setMsgId(msgId).addAllIds(ids).setCount(ids.size()).build();

		int type = 10;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, pi);
	}

}
