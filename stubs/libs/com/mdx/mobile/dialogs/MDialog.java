/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MDialog is the base of the framework's dialogs: create() runs when the
 * dialog is first shown, and setId registers a handler under that id while the dialog is shown,
 * which closes the dialog on message 0.
 */
package com.mdx.mobile.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;

public abstract class MDialog extends Dialog {
	private MHandler handler;

	public MDialog(Context context) {
		super(context);
	}

	public MDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		create();
	}

	public abstract void create();

	public void setId(String id) {
		if (handler == null) {
			handler = new MHandler();
			handler.setMsglisnener(new MHandler.HandleMsgLisnener() {
				public void onMessage(Message msg) {
					if (msg.what == 0)
						dismiss();
				}
			});
		}
		handler.setId(id);
		if (isShowing() && !Frame.HANDLES.contains(handler))
			Frame.HANDLES.add(handler);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (handler != null && !Frame.HANDLES.contains(handler))
			Frame.HANDLES.add(handler);
	}

	@Override
	protected void onStop() {
		Frame.HANDLES.remove(handler);
		super.onStop();
	}
}
