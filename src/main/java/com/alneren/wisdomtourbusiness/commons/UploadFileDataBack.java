/*
 * Forwards the outcome of a file upload to the caller's DataCallback by posting onto the given
 * Handler, so the callback runs on that Handler's thread. A success posts an
 * UploadFileResultPoster, and a failure posts a fixed failure code and message.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.os.Handler;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;

class UploadFileDataBack implements DataBack {
	private final Handler handler;
	private final DataCallback dataCallback;
	UploadFileDataBack(Handler handler, DataCallback dataCallback) {
		this.handler = handler;
		this.dataCallback = dataCallback;
	}
	@Override
	public void getdataBack(Object obj) {
		// A null result posts nothing, so the DataCallback gets no call for it.
		if (obj != null ) {
			handler.post(new UploadFileResultPoster(obj, dataCallback));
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
