/*
 * Runs on the Handler's thread and passes a successful image-upload result to the DataCallback
 * with code 0 and a success message.
 */
package com.alneren.wisdomtourbusiness.commons;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;

@SuppressWarnings("unchecked")
class ImgUploadResultPoster implements Runnable {
	private final Object obj;
	private final DataCallback dataCallback;

	ImgUploadResultPoster(Object obj, DataCallback dataCallback){
		this.obj = obj;
		this.dataCallback = dataCallback;
	}
	@Override
	public void run() {
		// The cast expects the BaseParserBean type that ImgUploadTask sets as its parse class. Any
		// other object throws ClassCastException here.
		BaseParserBean cIs = (BaseParserBean) obj ;
		dataCallback.processData(0, cIs, "获取成功");// UI线程方法
	}
}
