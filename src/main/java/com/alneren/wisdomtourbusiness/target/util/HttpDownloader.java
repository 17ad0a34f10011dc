/*
 * Downloads a URL into a file on external storage, with the path built by FileUtils, and returns
 * 0, 1 or -1 as described on the method.
 */
package com.alneren.wisdomtourbusiness.target.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到SD卡
 */
public class HttpDownloader {
	private static final String TAG = "HttpDownloader";

	/**
	 * 把url下载到SD卡的dirName/fileName
	 * 
	 * @return 0 下载成功, 1 文件已存在, -1 下载失败
	 */
	public int downloadFiles(String url, String dirName, String fileName) {
		File file = new FileUtils().getFile(fileName, dirName);
		// A file already at that path is left as it is and returns 1, without any network call.
		if (file.exists()) {
			return 1;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// A non-200 reply returns -1 before any file is created, so there is nothing to
			// delete.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			// The folder under the storage root may not exist yet; mkdirs creates it and does
			// nothing when it is already there.
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			return 0;
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()), e);
			// Any failure after the file was opened deletes the partial file, so a later call does
			// not mistake it for a finished download (1).
			file.delete();
			return -1;
		} finally {
			// This runs on every path, including the early returns, so the connection is always
			// released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
