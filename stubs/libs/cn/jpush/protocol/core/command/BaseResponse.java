/*
 * Stand-in for the push SDK's cn.jpush.protocol.core.command.BaseResponse, which can't be had, written
 * from its callers in cn.jpush: a response read from the push server, with its head (the request id it
 * answers).
 */
package cn.jpush.protocol.core.command;

public abstract class BaseResponse {

	public static class Head {

		private final long requestId;

		Head(long requestId) {
			this.requestId = requestId;
		}

		public long getRequestId() {
			return requestId;
		}
	}

	private final Head head;

	protected BaseResponse(long requestId) {
		head = new Head(requestId);
	}

	public Head getHead() {
		return head;
	}
}
