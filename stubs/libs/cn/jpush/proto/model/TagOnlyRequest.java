/*
 * Stand-in for the push SDK's cn.jpush.proto.model.TagOnlyRequest, which can't be had, written from
 * its callers in cn.jpush: the payload of a tag-only request (type 23).
 */
package cn.jpush.proto.model;

import a.a.b.a.c;

public final class TagOnlyRequest {

	c alias;

	public static TagOnlyRequestBuilder newBuilder() {
		return new TagOnlyRequestBuilder();
	}
}
