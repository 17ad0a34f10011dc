/*
 * Picks PNG or JPEG by the file's extension and returns the file only when compress and close both
 * succeed.
 */
package com.lornera.elementlib.common;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 圖片存檔：storeInSD 以檔名存在 getImageDir() 下，之後以同一檔名由 getImageFile 取回
 */
public class ImageUtil {
	private static final String TAG = ImageUtil.class.getSimpleName();

	public static File getImageDir() {
		return new File(Environment.getExternalStorageDirectory(), "elementlib/image");
	}

	public static File getImageFile(String fileName) {
		return new File(getImageDir(), fileName);
	}

	public static File storeInSD(Bitmap bitmap, String fileName) {
		File file = getImageFile(fileName);
		FileOutputStream out = null;
		boolean saved = false;
		try {
			// mkdirs failing is not checked here, and it surfaces as an exception from
			// FileOutputStream.
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			// Quality 90 affects JPEG only, since PNG is lossless.
			saved = bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			LogTool.e(TAG, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// A failed close may leave the data unwritten, so the save counts as failed.
					saved = false;
					LogTool.e(TAG, e);
				}
			}
		}
		return saved ? file : null;
	}
}
