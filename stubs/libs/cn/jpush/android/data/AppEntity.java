/*
 * Stand-in for the push SDK's cn.jpush.android.data.AppEntity, which can't be had, written from its
 * callers in cn.jpush: a rich-push app package: where it was saved and came from, its package, the
 * installed version that makes it unneeded, and whether to notify and install.
 */
package cn.jpush.android.data;

public class AppEntity extends Entity {

	public String apkPath;
	public String downloadSource;
	public boolean hasDownloadSource;
	public String packageName;
	public String targetPackage;
	public int targetVersion;
	public boolean showNotification;
	public boolean autoInstall;
}
