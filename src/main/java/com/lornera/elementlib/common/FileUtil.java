/*
 * Resolves where the library stores cached images, an upgrade APK and appended text files, and
 * writes bitmaps and text there. Most paths use external storage when its state is MEDIA_MOUNTED,
 * and the app's cache or private files directory otherwise. An image is named by MD5.encrypt16 of
 * its URL, so createImageCacheFile (which downloads on a miss through ElementNetUtil) and
 * findImageFileByPath resolve a URL to the same file. The three APK helpers each check the mounted
 * state themselves and build the same external path.
 */
package com.lornera.elementlib.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lornera.elementlib.control.listener.SuccessListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileUtil {

	private static final String TAG = FileUtil.class.getSimpleName();
	/**
	 * One fixed name serves as the APK file name in both external and internal storage.
	 */
	public static final String APK_FILE_NAME = "upgrade.apk";

	/**
	 * 取得快取圖檔，不存在時下載
	 * 
	 * @param url
	 * @param context
	 * @param imageCacheFilePath
	 * @return
	 */
	public static File createImageCacheFile(String url, Context context,
			String imageCacheFilePath) {
		File file = null;
		// Hashing the URL lets a repeated URL map to the same cache file; no extension is added.
		String fileName = MD5.encrypt16(url);
		try {
			String filepathFather = FileUtil.getFilePath(context, imageCacheFilePath);
			// The parts are concatenated, not joined, so imageCacheFilePath must end with a
			// separator: "/img/" gives ".../img/<hash>", while "/img" would glue the hash onto the
			// directory name.
			file = new File(filepathFather + fileName);
			// A download happens only on a miss; an existing file of any length is returned
			// without one.
			if (!file.exists()) {
				if (new File(filepathFather).exists() == false) {
					Log.w("loadImageFromUrl", "mkdirs");
					new File(filepathFather).mkdirs();
				}
				file = ElementNetUtil.downloadImageFile(context, url, file);
			}
		} catch (Exception e) {
			// Any exception from the path, directory or download steps makes the caller receive
			// null.
			file = null;
			Log.e(TAG, " FileUtil createImageCacheFile Exception "
					+ e.getMessage());
		}
		return file;
	}

	/**
	 * 取得快取圖檔所儲存的路徑
	 * 
	 * @param url
	 * @param context
	 * @param imageCacheFilePath
	 * @return
	 */
	public static File findImageFileByPath(String url, Context context,
			String imageCacheFilePath) {
		File file = null;
		try {
			String fileName = MD5.encrypt16(url);
			String filepathFather = FileUtil.getFilePath(context,
					imageCacheFilePath);
			// Unlike createImageCacheFile, this neither creates directories nor downloads, so the
			// returned File may not exist; it is null only when an exception was thrown.
			file = new File(filepathFather + fileName);
			file.exists();
		} catch (Exception e) {
			Log.e(TAG, "findImageFileByPath Exception " + e.getMessage());
		}
		return file;
	}

	/**
	 * 檔案路徑
	 * @param context
	 * @param imageCacheFilePath
	 * @return
	 */
	public static String getFilePath(Context context, String imageCacheFilePath) {
		String filepathFather = null;
		filepathFather = context.getCacheDir().getPath() + imageCacheFilePath;
		// The sub-path is appended raw to the chosen root, so it also needs a leading separator:
		// "/img/" on mounted storage becomes "<external root>/img/".
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// SD存在
			filepathFather = Environment.getExternalStorageDirectory() + imageCacheFilePath;
		} else {
			filepathFather = context.getCacheDir().getPath() + imageCacheFilePath;
		}
		return filepathFather;
	}

	/**
	 * 指定APK檔案所儲存的路徑
	 * @param context
	 * @return
	 */
	public static File getApkFile(Context context, String projectName) {
		File mApkFile = null;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// SD存在
			// The external location is "<root>/<projectName>/apk/", and it is created here if
			// missing.
			String filepathFather = Environment.getExternalStorageDirectory()
					+ "/" + projectName + "/apk/";
			if (new File(filepathFather).exists() == false) {
				Log.w("getApkFile", "mkdirs");
				new File(filepathFather).mkdirs();
			}
			mApkFile = new File(filepathFather + APK_FILE_NAME);
		} else {
			// getFileStreamPath points into the app's private files directory, which needs no
			// mkdirs.
			mApkFile = context.getFileStreamPath(APK_FILE_NAME);
		}
		return mApkFile;
	}

	/**
	 * 取得APK檔案輸出串流
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static FileOutputStream getApkFileOutput(Context context, String projectName)
			throws Exception {
		FileOutputStream mOutPut = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// SD存在
			// Writes to the file getApkFile returns, which also creates the apk directory.
			mOutPut = new FileOutputStream(getApkFile(context, projectName));
		} else {
			// Android N and later reject MODE_WORLD_READABLE with a SecurityException, so the mode
			// depends on the SDK level.
			mOutPut = context.openFileOutput(APK_FILE_NAME,
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
							? Context.MODE_PRIVATE : Context.MODE_WORLD_READABLE);
		}
		return mOutPut;
	}

	/**
	 * 刪除APK檔案
	 * @param context
	 */
	public static void deleteApkFile(Context context, String projectName) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// SD存在
			String filepathFather = Environment.getExternalStorageDirectory()
					+ "/" + projectName + "/apk/";
			// Rebuilds the same path getApkFile uses, but creates no directories.
			File file = new File(filepathFather + APK_FILE_NAME);
			if (file.exists()) {
				file.delete();
			}
		} else {
			context.deleteFile(APK_FILE_NAME);
		}
	}

	/**
	 * 取得指定路徑的檔案
	 * @param context
	 * @param imageCacheFilePath
	 * @param filename
	 * @return File
	 * */
	public static File getFileFromPath(Context context, String imageCacheFilePath,
			String filename) {
		String filepathFather = FileUtil.getFilePath(context, imageCacheFilePath);
		if (new File(filepathFather).exists() == false) {
			Log.w("getFileFromPath", "mkdirs");
			new File(filepathFather).mkdirs();
		}
		// The two-argument File constructor inserts the separator, so filename needs none; the
		// file itself is not created.
		File file = new File(filepathFather, filename);
		return file;
	}

	/**
	 * 寫入檔案在SD上面
	 * @param context
	 * @param paramPath
	 * @param bmpName
	 * @param bmp
	 * @throws IOException
	 */
	public static void saveBitmap(Context context, String paramPath,
			String bmpName, Bitmap bmp) throws IOException {
		String bmpPath = getFilePath(context, paramPath);
		if (new File(bmpPath).exists() == false) {
			Log.w("saveBitmap", "mkdirs");
			new File(bmpPath).mkdirs();
		}
		// As in getFilePath, bmpName is appended directly, so paramPath must end with a separator.
		File f = new File(bmpPath + bmpName);
		// Only a non-empty existing file is deleted; an empty one is kept, and createNewFile then
		// leaves it in place.
		if (f != null && f.length() > 0) {
			f.delete();
		}
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Appends data as UTF-8 to "<external root>/file/<Name>" without checking the mounted state.
	 * scanListener must be non-null, because every IOException path calls fail.
	 */
	public static void FileWriterToFile(String Name, String data,SuccessListener scanListener) {
		FileOutputStream fos2 = null;
		OutputStreamWriter out2 = null;
		// Gates Success, so an open or write failure never reports success.
		boolean written = false;
		String path= Environment.getExternalStorageDirectory() + "/file/";
		File file = new File(path);
		if(!file.exists()){
			file.mkdirs();//创建多层目录
		}
		try {
			// 向文件中写入内容 true：追写，false：覆盖

			fos2 = new FileOutputStream(path + Name, true);
			out2 = new OutputStreamWriter(fos2, "UTF-8");
			out2.write(data);
			written = true;

		} catch (IOException e) {
			scanListener.fail();
			e.printStackTrace();
		} finally {
			// Cleanup runs only when the stream opened; the writer is flushed first so its
			// buffered characters reach fos2.
			if (fos2 != null) {
				try {
					out2.flush();
					fos2.flush();
					fos2.close();
					out2.close();
					// Success is reported only after the flushes and closes finished without an
					// IOException.
					if (written) {
						scanListener.Success();
					}
				} catch (IOException e) {
					scanListener.fail();
					e.printStackTrace();
				}
			}
		}
	}
}
