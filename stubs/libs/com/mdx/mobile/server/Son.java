/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. Son is the outcome of one request: error 0 and the parsed reply in build,
 * or an error code and message. mgetmethod is the request id.
 */
package com.mdx.mobile.server;

import java.io.Serializable;

public class Son implements Serializable {
	private static final long serialVersionUID = 1L;
	public int error;
	public String msg = "";
	public String metod, mgetmethod;
	public Object build;
	public int type;

	public Son() {
	}

	public Son(int error, String msg, String method) {
		this.error = error;
		this.msg = msg;
		this.metod = method;
		this.mgetmethod = method;
	}

	public int getError() {
		return error;
	}
}
