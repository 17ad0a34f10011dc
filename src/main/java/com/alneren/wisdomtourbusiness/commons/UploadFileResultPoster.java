/*
 * Runs on the Handler's thread and passes a successful file-upload result to the DataCallback with
 * code 0 and a success message.
 */
package com.alneren.wisdomtourbusiness.commons;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.target.bean.UploadFileBean;

class UploadFileResultPoster implements Runnable {
	private final Object obj;
	private final DataCallback dataCallback;

	UploadFileResultPoster(Object obj, DataCallback dataCallback){
		this.obj = obj;
		this.dataCallback = dataCallback;
	}
	@Override
	public void run() {
		// The cast expects the UploadFileBean type that UploadFileTask sets as its parse class.
		UploadFileBean cIs = (UploadFileBean) obj ;
		dataCallback.processData(0, cIs, "获取成功");// UI线程方法
	}
}
