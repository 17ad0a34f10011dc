/*
 * Stand-in for the push SDK's cn.jpush.proto.model.ResultHeader, which can't be had, written from its
 * callers in cn.jpush: the result part of a received packet: its code (0 is success).
 */
package cn.jpush.proto.model;

public final class ResultHeader {

	private final int code;

	public ResultHeader(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
