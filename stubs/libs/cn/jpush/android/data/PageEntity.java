/*
 * Stand-in for the push SDK's cn.jpush.android.data.PageEntity, which can't be had, written from its
 * callers in cn.jpush: a rich-push page and where it was saved.
 */
package cn.jpush.android.data;

public class PageEntity extends Entity {

	public String localPath;
}
