/*
 * Stand-in for the push SDK's cn.jpush.proto.model.AppResponse, which can't be had, written from its
 * callers in cn.jpush: the payload of an answer to one request (type 13).
 */
package cn.jpush.proto.model;

public final class AppResponse {

	long id;
	int code;
	String message;
	String data;

	public static Builder newBuilder() {
		return new Builder();
	}

	public long getId() {
		return id;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getData() {
		return data;
	}

	public static final class Builder {

		private final AppResponse m = new AppResponse();

		public Builder setId(long value) {
			m.id = value;
			return this;
		}

		public Builder setCode(int value) {
			m.code = value;
			return this;
		}

		public Builder setMessage(String value) {
			m.message = value;
			return this;
		}

		public Builder setData(String value) {
			m.data = value;
			return this;
		}

		public AppResponse build() {
			return m;
		}
	}
}
