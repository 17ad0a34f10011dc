/*
 * Builds a type-18 Packet whose TagIdList holds each id from the JSON list, in list order.
 */
package cn.jpush.protocol.message;

import java.util.List;

import cn.jpush.proto.model.TagIdList;
import com.google.gson.annotations.Expose;

public class TagIdListMessage extends BaseMessage {

	// package private
	@Expose
	List<Long> ids;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		TagIdList cab = TagIdList.newBuilder().addAllIds(ids).build();

		int type = 18;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, cab);
	}

}
