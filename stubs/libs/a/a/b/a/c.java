/*
 * Stand-in for the push SDK's a.a.b.a.c, which can't be had, written from its callers in cn.jpush: the
 * byte string the protocol messages carry text in: a(text) makes one from UTF-8 text, b() gives the
 * text back.
 */
package a.a.b.a;

import java.nio.charset.StandardCharsets;

public final class c {

	private final byte[] bytes;

	private c(byte[] bytes) {
		this.bytes = bytes;
	}

	public static c a(String text) {
		return new c(text.getBytes(StandardCharsets.UTF_8));
	}

	public String b() {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
