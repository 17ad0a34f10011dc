/*
 * Builds a type-19 Packet whose IdList holds every id from the JSON list, in list order.
 */
package cn.jpush.protocol.message;

import java.util.List;

import cn.jpush.proto.model.IdList;
import com.google.gson.annotations.Expose;

public class IdListMessage extends BaseMessage {

	// package private
	@Expose
	List<Long> ids;

	@Override
	final Packet buildMessage(long timestamp, String content) {
		// An empty list gives an IdList with no ids.
		IdList cab = IdList.newBuilder().addAllIds(ids).build();

		int type = 19;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, cab);
	}

}
