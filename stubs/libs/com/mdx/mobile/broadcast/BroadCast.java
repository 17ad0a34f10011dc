/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. BroadCast.Remove drops what an owner registered with the framework's
 * broadcasts; nothing in the app registers any, so an owner has nothing to drop.
 */
package com.mdx.mobile.broadcast;

public class BroadCast {
	public static void Remove(Object owner) {
	}
}
