/*
 * Stand-in for the push SDK's cn.jpush.protocol.core.command.CommandResponse, which can't be had,
 * written from its callers in cn.jpush: a response that carries a Packet, as ResponseHandler reads it.
 */
package cn.jpush.protocol.core.command;

import cn.jpush.protocol.message.Packet;

public class CommandResponse extends BaseResponse {

	private final Packet packet;

	public CommandResponse(long requestId, Packet packet) {
		super(requestId);
		this.packet = packet;
	}

	public Packet getPacket() {
		return packet;
	}
}
