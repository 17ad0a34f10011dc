/*
 * Uploads files by building a map from field name to file and posting it with the request bean
 * through ElementNetUtil; both public entry points share one body. Results go to DataBack:
 * getdataBack receives the parsed object, and fail is called when there is no network, no parsed
 * object or any exception. The upload blocks the calling thread until the reply arrives.
 */
package com.alneren.wisdomtourbusiness.commons;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 上传文件: 在调用者的线程上同步上传, 结果交给DataBack
 */
public class CommonNetUtil {
	private static final String TAG = "CommonNetUtil";

	/** 上传图片, 回复解析为requestBean的parseClass */
	public static void Repaly(RequestBean requestBean, DataBack back, String[] files) {
		upload(requestBean, back, files);
	}

	/** 上传文件, 回复解析为requestBean的parseClass */
	public static void Repaly2(RequestBean requestBean, DataBack back, String[] files) {
		upload(requestBean, back, files);
	}

	/** 删除为上传而保存的图片(ImageUtil.storeInSD) */
	public static void delUploadImage() {
		File[] images = ImageUtil.getImageDir().listFiles();
		if (images != null) {
			for (File image : images) {
				image.delete();
			}
		}
	}

	/**
	 * 要上传的文件: 文件名在ImageUtil.storeInSD的目录中找, 绝对路径直接使用。
	 * 第一个文件的字段名为"file", 之后为"file1"、"file2"...
	 */
	public static LinkedHashMap<String, File> getFileMap(String[] files) {
		LinkedHashMap<String, File> fileMap = new LinkedHashMap<String, File>();
		for (int i = 0; i < files.length; i++) {
			// Skipped names keep their index, so field names follow array positions; for example,
			// {"", "a.jpg", "/sd/b.jpg"} gives file1 and file2 and no "file".
			if (files[i].length() == 0) {
				continue; // 空文件名: 没有选图片
			}
			File file = new File(files[i]);
			fileMap.put(i == 0 ? "file" : "file" + i, file.isAbsolute() ? file : ImageUtil.getImageFile(files[i]));
		}
		return fileMap;
	}

	private static void upload(RequestBean requestBean, DataBack back, String[] files) {
		try {
			// Checks connectivity first so an offline device fails at once, before any request is
			// built.
			if (!ElementNetUtil.hasNetwork(requestBean.getContext())) {
				back.fail();
				return;
			}
			requestBean.setRequestFileParamsMap(getFileMap(files));
			ResultBean result = ElementNetUtil.getDataHttpPostFiles(requestBean, null);
			if (result.getObject() != null) {
				back.getdataBack(result.getObject());
			} else {
				back.fail();
			}
		} catch (Exception e) {
			LogTool.e(TAG, e);
			back.fail();
		}
	}
}
