/*
 * Stand-in for the push SDK's cn.jpush.android.data.Entity, which can't be had, written from its
 * callers in cn.jpush: a rich-push item that DownloadService fetches: its message id, title and
 * notification text, and the flags DownloadService reads.
 */
package cn.jpush.android.data;

import java.io.Serializable;

public class Entity implements Serializable {

	public String messageId;
	public String title;
	public String notificationText;
	public boolean readyForDispatch;
	public boolean skipDownload;
	public boolean needReport;
	public boolean silent;
	public boolean succeeded;
	public int retryState;

	public boolean isSucceeded() {
		return succeeded;
	}

	public boolean isSilent() {
		return silent;
	}

	public boolean isApp() {
		return this instanceof AppEntity;
	}

	public boolean isPage() {
		return this instanceof PageEntity;
	}
}
