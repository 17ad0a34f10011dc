/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. StoreCacheManage keeps replies as files in the app's cache directory.
 */
package com.mdx.mobile.cache;

import com.mdx.mobile.Frame;
import com.mdx.mobile.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class StoreCacheManage {

	private static File file(String key) {
		File dir = new File(Frame.CONTEXT.getCacheDir(), "mdx");
		dir.mkdirs();
		return new File(dir, key);
	}

	public static void save(String key, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(file(key));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			MLog.p(e);
		}
	}

	/** The bytes stored under key, or null when there are none or they are older than maxAge ms. */
	public static byte[] readByte(String key, long maxAge) {
		File f = file(key);
		if (!f.isFile() || f.lastModified() < System.currentTimeMillis() - maxAge)
			return null;
		try {
			FileInputStream in = new FileInputStream(f);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			MLog.p(e);
			return null;
		}
	}
}
