/*
 * Forwards the outcome of an image upload from the network layer to the caller's DataCallback. It
 * does this by posting onto the given Handler, so the callback runs on that Handler's thread
 * rather than the thread that delivered the result. A success posts an ImgUploadResultPoster, and
 * a failure posts a fixed failure code and message.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.os.Handler;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;

class ImgUploadDataBack implements DataBack {
	private final Handler handler;
	private final DataCallback dataCallback;
	ImgUploadDataBack(Handler handler, DataCallback dataCallback) {
		this.handler = handler;
		this.dataCallback = dataCallback;
	}
	@Override
	public void getdataBack(Object obj) {
		// A null result posts nothing, so the DataCallback gets no call for it.
		if (obj != null ) {
			handler.post(new ImgUploadResultPoster(obj, dataCallback));
		}
	}
	@Override
	public void fail() {
		// A failed upload reaches the callback too, with no data, on the Handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				dataCallback.processData(IRequestData.RESULT_MSG_REQUSETFAIL, null, "上传失败");
			}
		});
	}
}
