package com.alneren.wisdomtourbusiness.commons;

import android.os.Handler;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;

/**
 * Bridges the image upload result back to the Handler's thread for ImgUploadTask.
 */
class ImgUploadDataBack implements DataBack {
	private final Handler handler;
	private final DataCallback dataCallback;
	ImgUploadDataBack(Handler handler, DataCallback dataCallback) {
		this.handler = handler;
		this.dataCallback = dataCallback;
	}
	@Override
	public void getdataBack(Object obj) {
		// Null results are dropped, so the callback never fires for them.
		if (obj != null ) {
			// Posting moves processData off the network thread onto the Handler's Looper thread.
			handler.post(new ImgUploadResultPoster(obj, dataCallback));
		}
	}
	@Override
	public void fail() {
		
	}
}
