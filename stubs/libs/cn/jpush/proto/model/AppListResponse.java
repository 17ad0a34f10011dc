/*
 * Stand-in for the push SDK's cn.jpush.proto.model.AppListResponse, which can't be had, written from
 * its callers in cn.jpush: the payload of a list answer (type 14): its items.
 */
package cn.jpush.proto.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppListResponse {

	final List<AppListItem> items = new ArrayList<AppListItem>();

	public static AppListResponseBuilder newBuilder() {
		return new AppListResponseBuilder();
	}

	public List<AppListItem> getItemsList() {
		return Collections.unmodifiableList(items);
	}
}
