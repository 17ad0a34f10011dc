/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MHandler is a screen's handler on the main thread, named by the screen's
 * id in Frame.HANDLES. sent(type, obj) arrives as message 201 (arg1 = type), which the screens
 * turn into disposeMsg(type, obj); message 0 asks the screen to close.
 */
package com.mdx.mobile.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MHandler extends Handler {
	private String id;
	private HandleMsgLisnener lisnener;

	public interface HandleMsgLisnener {
		void onMessage(Message msg);
	}

	public MHandler() {
		super(Looper.getMainLooper());
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setMsglisnener(HandleMsgLisnener lisnener) {
		this.lisnener = lisnener;
	}

	public void sent(int type, Object obj) {
		sendMessage(obtainMessage(201, type, 0, obj));
	}

	@Override
	public void handleMessage(Message msg) {
		if (lisnener != null)
			lisnener.onMessage(msg);
	}
}
