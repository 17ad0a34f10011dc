/*
 * Subclasses build the dialog in showNormalDialog. dismiss acts only on the dialog field, so
 * subclasses must store the dialog there for dismiss to close it.
 */
package com.lornera.elementlib.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 對話框的基底類別：子類別建立 dialog，dismiss 關閉目前的 dialog
 */
public abstract class ElementDialog {
	protected final String TAG = getClass().getSimpleName();
	protected Context context;
	protected Dialog dialog;

	public ElementDialog(Context context) {
		this.context = context;
	}

	public abstract Dialog showNormalDialog(String content, String leftBtnText, String rightBtnText,
			View.OnClickListener leftBtnOnClickListener, View.OnClickListener rightBtnOnClickListener);

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
