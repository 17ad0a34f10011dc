/*
 * show receives the text for the waiting box.
 */
package com.lornera.elementlib.control.listener;

/**
 * 連線時顯示與關閉等待框
 */
public interface ProgressDialogListener {
	void show(String msg);

	void dismiss();
}
