/*
 * Stand-in for the update service's AppBean, written from the app's only caller, MainActivity: the
 * update's download URL.
 */
package com.pgyersdk.javabean;

public class AppBean {

	private final String downloadURL;

	public AppBean(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public String getDownloadURL() {
		return downloadURL;
	}
}
