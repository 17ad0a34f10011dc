/*
 * Subclasses implement showProgressDialog and assign progressDialog, which the base closes on
 * request and on destroy. serverDataManager is a public field that the base never sets.
 */
package com.lornera.elementlib.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.lornera.elementlib.model.ServerDataManager;

/**
 * Activity 的基底類別：連線管理、等待框與提示
 */
public abstract class ElementActivity extends Activity {
	protected String TAG = getClass().getSimpleName();
	/** 等待框，由子類別的 showProgressDialog 建立 */
	protected Dialog progressDialog;
	public ServerDataManager serverDataManager;

	public abstract void showProgressDialog(String message);

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void showToastShort(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected void back() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Closing the dialog before super.onDestroy keeps a showing dialog from outliving the
		// window.
		dismissProgressDialog();
		super.onDestroy();
	}
}
