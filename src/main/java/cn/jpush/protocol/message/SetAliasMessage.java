/*
 * Builds a type-3 Packet with a SetAliasRequest carrying msgId and, when alias is non-null, the
 * alias as UTF-8 bytes inside an AliasInfo. It matches AliasMessage except for the type code and
 * request class.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.AliasInfo;
import cn.jpush.proto.model.SetAliasRequest;
import cn.jpush.proto.model.SetAliasRequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class SetAliasMessage extends BaseMessage {

	public static final String TAG = SetAliasMessage.class.getName();

	// request
	@Expose
	long msgId;
	@Expose
	String alias;

	@Override
	final Packet buildMessage(long timestamp, String content) {

		SetAliasRequestBuilder b = SetAliasRequest.newBuilder();
		b.setMsgId(msgId);
		if (alias != null) {
			b.setAlias(AliasInfo.newBuilder().setValue(ByteString.copyFromUtf8(alias)).build());
		}
		SetAliasRequest rgisReq = b.build();

		int type = 3;
		int flags = 1;

		return new Packet(type, flags, timestamp, content, rgisReq);
	}

}
