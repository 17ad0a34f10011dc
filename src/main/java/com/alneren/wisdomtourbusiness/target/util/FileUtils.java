/*
 * Builds a File for fileName inside dirName under the external storage root. It creates nothing
 * and checks nothing on disk.
 */
package com.alneren.wisdomtourbusiness.target.util;

import android.os.Environment;

import java.io.File;

/**
 * SD卡上的文件: 目录dirName在SD卡根目录下
 */
public class FileUtils {

	public File getFile(String fileName, String dirName) {
		return new File(new File(Environment.getExternalStorageDirectory(), dirName), fileName);
	}
}
