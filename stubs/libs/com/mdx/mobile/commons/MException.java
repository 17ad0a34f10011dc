/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MException is a failed request with its error code.
 */
package com.mdx.mobile.commons;

public class MException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int code;

	public MException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
