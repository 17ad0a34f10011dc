/*
 * Stand-in for the push SDK's cn.jpush.proto.model.AppListResponseBuilder, which can't be had, written
 * from its callers in cn.jpush: the builder of AppListResponse.
 */
package cn.jpush.proto.model;

public final class AppListResponseBuilder {

	private final AppListResponse m = new AppListResponse();

	public AppListResponseBuilder addItem(AppListItem item) {
		m.items.add(item);
		return this;
	}

	public AppListResponse build() {
		return m;
	}
}
