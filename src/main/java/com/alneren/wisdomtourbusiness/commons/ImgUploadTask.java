/*
 * Builds and sends an image upload request as a Runnable. run() fills a RequestBean with the
 * fileType parameter, the host URL from a string resource plus the UploadImg handler path, and
 * BaseParserBean as the parse class. It then hands the files to CommonNetUtil.Repaly, together
 * with an ImgUploadDataBack that posts the outcome to the DataCallback through the Handler.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.os.Handler;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;

import java.util.LinkedHashMap;

@SuppressWarnings({ "rawtypes", "unchecked" })
class ImgUploadTask implements Runnable {
	private final String[] files;
	private final Context context;
	private final String fileType;
	private final Handler handler;
	private final DataCallback dataCallback;
	
	ImgUploadTask(String fileType, Context context, String[] files, Handler handler, DataCallback dataCallback){
		this.fileType = fileType;
		this.files = files;
		this.context = context;
		this.handler = handler;
		this.dataCallback = dataCallback;
	}

	@Override
	public void run() {
		// An exception thrown while building or sending is only printed, and the DataCallback is
		// not told about it.
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap dataMap = new LinkedHashMap();
			dataMap.put("fileType", fileType);
			requestBean.setRequestDataMap(dataMap);
			requestBean.setContext(context);
			requestBean.setRequestUrl(new StringBuilder(context.getResources().getString(R.string.host_czlapp_url))
					.append("CommonHandler.ashx?doType=UploadImg").toString());
			requestBean.setParseClass(BaseParserBean.class);
			CommonNetUtil.Repaly(requestBean,new ImgUploadDataBack(handler, dataCallback), files);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
