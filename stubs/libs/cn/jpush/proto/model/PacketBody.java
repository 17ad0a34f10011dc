/*
 * Stand-in for the push SDK's cn.jpush.proto.model.PacketBody, which can't be had, written from its
 * callers in cn.jpush: a packet's body: the result header and the one payload its type names (kept by
 * the payload's class).
 */
package cn.jpush.proto.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Payloads sit in one map keyed by their class, so any getter whose payload was never set, and
 * getHeader before a header is set, returns null in this stub, unlike protobuf-generated messages,
 * which return the field's default instance.
 */
public final class PacketBody {

	ResultHeader header;
	final Map<Class<?>, Object> parts = new HashMap<Class<?>, Object>();

	public static PacketBodyBuilder newBuilder() {
		return new PacketBodyBuilder();
	}

	public ResultHeader getHeader() {
		return header;
	}

	public RegisterRequest getRegister() {
		return (RegisterRequest) parts.get(RegisterRequest.class);
	}

	public UnregisterRequest getUnregister() {
		return (UnregisterRequest) parts.get(UnregisterRequest.class);
	}

	public SetAliasRequest getSetAlias() {
		return (SetAliasRequest) parts.get(SetAliasRequest.class);
	}

	public AliasRequest getAlias() {
		return (AliasRequest) parts.get(AliasRequest.class);
	}

	public UpdateRequest getUpdate() {
		return (UpdateRequest) parts.get(UpdateRequest.class);
	}

	public CancelRequest getCancel() {
		return (CancelRequest) parts.get(CancelRequest.class);
	}

	public Type7Payload getType7() {
		return (Type7Payload) parts.get(Type7Payload.class);
	}

	public TagRequest getTag() {
		return (TagRequest) parts.get(TagRequest.class);
	}

	public QueryRequest getQuery() {
		return (QueryRequest) parts.get(QueryRequest.class);
	}

	public SizedIdList getSizedIdList() {
		return (SizedIdList) parts.get(SizedIdList.class);
	}

	public SizedList getSizedList() {
		return (SizedList) parts.get(SizedList.class);
	}

	public Type12Payload getType12() {
		return (Type12Payload) parts.get(Type12Payload.class);
	}

	public AppResponse getAppResponse() {
		return (AppResponse) parts.get(AppResponse.class);
	}

	public AppListResponse getAppListResponse() {
		return (AppListResponse) parts.get(AppListResponse.class);
	}

	public Type15Payload getType15() {
		return (Type15Payload) parts.get(Type15Payload.class);
	}

	public Type16Payload getType16() {
		return (Type16Payload) parts.get(Type16Payload.class);
	}

	public TagIdList getTagIdList() {
		return (TagIdList) parts.get(TagIdList.class);
	}

	public IdList getIdList() {
		return (IdList) parts.get(IdList.class);
	}

	public TagOnlyRequest getTagOnly() {
		return (TagOnlyRequest) parts.get(TagOnlyRequest.class);
	}
}
