/*
 * Posts files synchronously to the target-management uploader, using the field naming of
 * CommonNetUtil.getFileMap. F.baseUrl must already be filled, because the address is built from
 * it. Any status other than 200, or an exception, returns null.
 */
package com.alneren.wisdomtourbusiness.commons;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;
import com.alneren.wisdomtourbusiness.F;

import java.net.HttpURLConnection;

/**
 * 目标管理的文件上传
 */
public class FileUtils {
	private static final String TAG = "FileUtils";

	/**
	 * 把文件(multipart, 字段"file")上传到 F.baseUrl + "uploader/upload"。
	 * 返回服务器的回复(JSON, 其中"url"为确认上传的地址); 失败时返回null。
	 */
	public static String uploadFiles(String[] files) {
		try {
			RequestBean requestBean = new RequestBean();
			requestBean.setRequestUrl(F.baseUrl + "uploader/upload");
			requestBean.setRequestFileParamsMap(CommonNetUtil.getFileMap(files));
			ResultBean result = ElementNetUtil.getDataHttpPostFiles(requestBean, null);
			return result.getStatusCode() == HttpURLConnection.HTTP_OK ? result.getJson() : null;
		} catch (Exception e) {
			LogTool.e(TAG, e);
			return null;
		}
	}
}
