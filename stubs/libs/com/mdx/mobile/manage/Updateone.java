/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. Updateone is one request that a screen hands to loadData; the framework
 * runs getSon() off the UI thread and gives the Son to the screen's disposeMessage.
 */
package com.mdx.mobile.manage;

import com.mdx.mobile.server.Son;

public abstract class Updateone {
	public long cacheTime;
	public int errorType;

	public abstract Updateone setUserid(String userid);

	public abstract Updateone setNamespace(String namespace);

	public abstract Updateone setId(String id);

	public abstract Updateone setPostdata(String[][] postdata);

	public abstract Updateone setType(int type);

	public abstract Son getSon();
}
