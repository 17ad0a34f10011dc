/*
 * Builds and sends a file upload request as a Runnable. run() fills a RequestBean with the first
 * file path, the URL formed from F.baseUrl plus uploader/upload, and UploadFileBean as the parse
 * class. It passes the whole files array to CommonNetUtil.Repaly2, with an UploadFileDataBack that
 * posts the outcome through the Handler.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.os.Handler;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.target.bean.UploadFileBean;

import java.util.LinkedHashMap;

@SuppressWarnings({ "unchecked", "rawtypes" })
class UploadFileTask implements Runnable {
	private final String[] files;
	private final Context context;
	private final Handler handler;
	private final DataCallback dataCallback;
	
	UploadFileTask(String[] files, Context context, Handler handler, DataCallback dataCallback){
		this.files = files;
		this.context = context;
		this.handler = handler;
		this.dataCallback = dataCallback;
	}

	@Override
	public void run() {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap dataMap = new LinkedHashMap();
			// Only files[0] goes into the parameter map. An empty array throws here, and the catch
			// below only prints the exception.
			dataMap.put("file", files[0]);
			requestBean.setRequestDataMap(dataMap);
			requestBean.setContext(context);
			requestBean.setRequestUrl(new StringBuilder(F.baseUrl.toString()).append("uploader/upload").toString());
			requestBean.setParseClass(UploadFileBean.class);
			CommonNetUtil.Repaly2(requestBean,new UploadFileDataBack(handler, dataCallback), files);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
