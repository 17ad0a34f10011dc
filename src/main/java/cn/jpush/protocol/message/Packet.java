/*
 * Packet is the in-memory form of one protocol frame: a head holding type, flags, timestamp and
 * content, and a body holding an optional ResultHeader plus one payload message chosen by type.
 * The byte-array constructor parses a PacketProto and picks the payload getter by type. toProto
 * runs the reverse, casting payload to the class that type names and setting the matching body
 * field. A new type code needs a case in both switches; otherwise its payload is dropped on parse
 * and left out on build.
 */
package cn.jpush.protocol.message;

import cn.jpush.proto.model.AliasRequest;
import cn.jpush.proto.model.AppListResponse;
import cn.jpush.proto.model.AppResponse;
import cn.jpush.proto.model.CancelRequest;
import cn.jpush.proto.model.IdList;
import cn.jpush.proto.model.PacketBody;
import cn.jpush.proto.model.PacketBodyBuilder;
import cn.jpush.proto.model.PacketHead;
import cn.jpush.proto.model.PacketHeadBuilder;
import cn.jpush.proto.model.PacketProto;
import cn.jpush.proto.model.PacketProtoBuilder;
import cn.jpush.proto.model.QueryRequest;
import cn.jpush.proto.model.RegisterRequest;
import cn.jpush.proto.model.ResultHeader;
import cn.jpush.proto.model.SetAliasRequest;
import cn.jpush.proto.model.SizedIdList;
import cn.jpush.proto.model.SizedList;
import cn.jpush.proto.model.TagIdList;
import cn.jpush.proto.model.TagOnlyRequest;
import cn.jpush.proto.model.TagRequest;
import cn.jpush.proto.model.Type12Payload;
import cn.jpush.proto.model.Type15Payload;
import cn.jpush.proto.model.Type16Payload;
import cn.jpush.proto.model.Type7Payload;
import cn.jpush.proto.model.UnregisterRequest;
import cn.jpush.proto.model.UpdateRequest;
import cn.jpush.protocol.core.util.ProtocolLogger;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

public final class Packet {

	/**
	 * The type code selects which body field holds the payload, for example 4 for an AliasRequest.
	 */
	int type;

	int flags;

	long timestamp;

	String content;

	/**
	 * -1 means no error. toString prints the code only when it is 0 or more.
	 */
	int errorCode = -1;

	String errorDetail;

	/**
	 * Set from a parsed body. The five-argument constructor leaves it null, so toProto omits it.
	 */
	ResultHeader header;

	/**
	 * Must be an instance of the class toProto casts to for this type, or building throws
	 * ClassCastException.
	 */
	Object payload;

	/**
	 * Label pieces for the parse warning and toString, used by index.
	 */
	private static final String[] STRINGS = { decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode("") };

	/**
	 * The flags argument is not read. Header, errorCode and errorDetail keep their defaults of
	 * null, -1 and null.
	 */
	public Packet(int type, int flags, long timestamp, String content,
			Object payload) {
		this.type = type;
		this.flags = 1; // always 1
		this.timestamp = timestamp;
		this.content = content;
		this.payload = payload;
	}

	/**
	 * Throws InvalidProtocolBufferException when body does not parse as a PacketProto.
	 */
	public Packet(byte[] body) throws InvalidProtocolBufferException {
		// simply parse all packets
		PacketProto r = PacketProto.parseFrom(body);

		PacketHead h = r.getHead();

		PacketBody pi = r.getBody();

		this.type = h.getType();
		this.flags = h.getFlags();
		this.timestamp = h.getTimestamp();

		if (h.getContent() != null) {
			this.content = h.getContent().toStringUtf8();
		}

		this.header = pi.getHeader();

		// Codes 17, 20 to 22 and any other unlisted code are printed and leave payload null. A
		// later toProto of this packet then sends no payload.
		switch (type) {
		case 1:
			payload = pi.getRegister();
			break;
		case 2:
			payload = pi.getUnregister();
			break;
		case 3:
			payload = pi.getSetAlias();
			break;
		case 4:
			payload = pi.getAlias();
			break;
		case 5:
			payload = pi.getUpdate();
			break;
		case 6:
			payload = pi.getCancel();
			break;
		case 7:
			payload = pi.getType7();
			break;
		case 8:
			payload = pi.getTag();
			break;
		case 9:
			payload = pi.getQuery();
			break;
		case 10:
			payload = pi.getSizedIdList();
			break;
		case 11:
			payload = pi.getSizedList();
			break;
		case 12:
			payload = pi.getType12();
			break;
		case 13:
			payload = pi.getAppResponse();
			break;
		case 14:
			payload = pi.getAppListResponse();
			break;
		case 15:
			payload = pi.getType15();
			break;
		case 16:
			payload = pi.getType16();
			break;
		case 18:
			payload = pi.getTagIdList();
			break;
		case 19:
			payload = pi.getIdList();
			break;
		case 23:
			payload = pi.getTagOnly();
			break;
		default:
			StringBuilder sb = new StringBuilder(STRINGS[9]);
			sb.append(type);
			System.out.println(new StringBuilder(STRINGS[8]).append(sb.toString()));
			payload = null;
			break;
		}

	}

	/**
	 * Builds the head first and the body second, then joins them. A body is always set, even one
	 * with neither header nor payload.
	 */
	public final PacketProto toProto() {

		PacketHeadBuilder hb = PacketHead.newBuilder();
		hb.setType(type);
		hb.setFlags(flags);
		hb.setTimestamp(timestamp);
		// Null, empty or whitespace-only content is left out. Other content is sent untrimmed, so
		// " a " keeps its spaces.
		if (content != null && !"".equalsIgnoreCase(content.trim())) {
			hb.setContent(ByteString.copyFromUtf8(content));
		}

		PacketHead ah = hb.build();

		PacketProtoBuilder rb = PacketProto.newBuilder();
		rb.setHead(ah);

		int aType = type;
		Object linkedObject = payload;
		ResultHeader header2 = header;

		PacketBodyBuilder pi = PacketBody.newBuilder();
		if (header2 != null) {
			pi.setHeader(header2);
		}
		// With a null payload the body carries at most the result header.
		if (linkedObject != null) {
			switch (aType) {
			case 1:
				pi.setRegister((RegisterRequest) linkedObject);
				break;
			case 2:
				pi.setUnregister((UnregisterRequest) linkedObject);
				break;
			case 3:
				pi.setSetAlias((SetAliasRequest) linkedObject);
				break;
			case 4:
				pi.setAlias((AliasRequest) linkedObject);
				break;
			case 5:
				pi.setUpdate((UpdateRequest) linkedObject);
				break;
			case 6:
				pi.setCancel((CancelRequest) linkedObject);
				break;
			case 7:
				pi.setType7((Type7Payload) linkedObject);
				break;
			case 8:
				pi.setTag((TagRequest) linkedObject);
				break;
			case 9:
				pi.setQuery((QueryRequest) linkedObject);
				break;
			case 10:
				pi.setSizedIdList((SizedIdList) linkedObject);
				break;
			case 11:
				pi.setSizedList((SizedList) linkedObject);
				break;
			case 12:
				pi.setType12((Type12Payload) linkedObject);
				break;
			case 13:
				pi.setAppResponse((AppResponse) linkedObject);
				break;
			case 14:
				pi.setAppListResponse((AppListResponse) linkedObject);
				break;
			case 15:
				pi.setType15((Type15Payload) linkedObject);
				break;
			case 16:
				pi.setType16((Type16Payload) linkedObject);
				break;
			case 18:
				pi.setTagIdList((TagIdList) linkedObject);
				break;
			case 19:
				pi.setIdList((IdList) linkedObject);
				break;
			case 23:
				pi.setTagOnly((TagOnlyRequest) linkedObject);
				break;
			// An unknown type with a non-null payload only logs a warning. The payload is dropped,
			// and the packet still builds.
			default:
				StringBuilder sb = new StringBuilder(STRINGS[0]).append(aType);
				ProtocolLogger.warn(sb.toString());
				break;
			}
		}

		PacketBody body = pi.build();
		rb.setBody(body);

		PacketProto reply = rb.build();
		return reply;
	}

	public final int getType() {
		return this.type;
	}

	@Override
	public final String toString() {

		// A null content prints as "null" because StringBuilder appends null that way.
		StringBuilder b = new StringBuilder(STRINGS[7]).append(this.type).append(
				STRINGS[3]).append(this.flags).append(STRINGS[5]).append(this.timestamp)
				.append(STRINGS[2]).append(this.content);

		if (errorCode >= 0) {
			b.append(STRINGS[6]).append(errorCode);
		}
		// errorDetail appears only next to a non-negative errorCode.
		if (errorCode >= 0 && errorDetail != null) {
			b.append(STRINGS[4]).append(errorDetail);
		}
		// A null payload adds nothing to the text.
		if (payload == null) {
			b.append("");
		} else {
			b.append(STRINGS[1]).append(payload.toString());
		}

		return b.toString();
	}

	// XOR with a repeating five-value key
	private static String decode(String s) {
		// Each char is XORed with a key chosen by i % 5, so index 7 uses the key for case 2.
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 32;
				break;
			case 1:
				key = 105;
				break;
			case 2:
				key = 10;
				break;
			case 3:
				key = 86;
				break;
			default:
				key = 107;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		return new String(cs).intern();
	}
}
