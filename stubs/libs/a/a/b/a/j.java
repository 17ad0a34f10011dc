/*
 * Stand-in for the push SDK's a.a.b.a.j, which can't be had, written from its callers in cn.jpush: the
 * error of reading a protocol packet from bytes.
 */
package a.a.b.a;

public class j extends Exception {

	public j(String message) {
		super(message);
	}
}
