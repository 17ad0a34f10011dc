/*
 * Stand-in for the push SDK's cn.jpush.proto.model.PacketBodyBuilder, which can't be had, written from
 * its callers in cn.jpush: the builder of PacketBody.
 */
package cn.jpush.proto.model;

/**
 * build() hands back the one body this builder fills, so setters called afterwards still change
 * it, and a null payload is stored as given; a protobuf-generated builder returns an immutable
 * message and throws NullPointerException on a null message setter.
 */
public final class PacketBodyBuilder {

	private final PacketBody m = new PacketBody();

	public PacketBodyBuilder setHeader(ResultHeader value) {
		m.header = value;
		return this;
	}

	public PacketBodyBuilder setRegister(RegisterRequest value) {
		m.parts.put(RegisterRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setUnregister(UnregisterRequest value) {
		m.parts.put(UnregisterRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setSetAlias(SetAliasRequest value) {
		m.parts.put(SetAliasRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setAlias(AliasRequest value) {
		m.parts.put(AliasRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setUpdate(UpdateRequest value) {
		m.parts.put(UpdateRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setCancel(CancelRequest value) {
		m.parts.put(CancelRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setType7(Type7Payload value) {
		m.parts.put(Type7Payload.class, value);
		return this;
	}

	public PacketBodyBuilder setTag(TagRequest value) {
		m.parts.put(TagRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setQuery(QueryRequest value) {
		m.parts.put(QueryRequest.class, value);
		return this;
	}

	public PacketBodyBuilder setSizedIdList(SizedIdList value) {
		m.parts.put(SizedIdList.class, value);
		return this;
	}

	public PacketBodyBuilder setSizedList(SizedList value) {
		m.parts.put(SizedList.class, value);
		return this;
	}

	public PacketBodyBuilder setType12(Type12Payload value) {
		m.parts.put(Type12Payload.class, value);
		return this;
	}

	public PacketBodyBuilder setAppResponse(AppResponse value) {
		m.parts.put(AppResponse.class, value);
		return this;
	}

	public PacketBodyBuilder setAppListResponse(AppListResponse value) {
		m.parts.put(AppListResponse.class, value);
		return this;
	}

	public PacketBodyBuilder setType15(Type15Payload value) {
		m.parts.put(Type15Payload.class, value);
		return this;
	}

	public PacketBodyBuilder setType16(Type16Payload value) {
		m.parts.put(Type16Payload.class, value);
		return this;
	}

	public PacketBodyBuilder setTagIdList(TagIdList value) {
		m.parts.put(TagIdList.class, value);
		return this;
	}

	public PacketBodyBuilder setIdList(IdList value) {
		m.parts.put(IdList.class, value);
		return this;
	}

	public PacketBodyBuilder setTagOnly(TagOnlyRequest value) {
		m.parts.put(TagOnlyRequest.class, value);
		return this;
	}

	public PacketBody build() {
		return m;
	}
}
