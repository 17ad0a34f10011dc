/*
 * Stand-in for the camera code scanner's CaptureActivity, written from its callers (CommonFirstActivity
 * starts it for a result with the extra "from" = "one"; YingxinAct with "two" or "three"). There is no
 * camera: the text in front of the "camera" is the static field scannedText (set it before the scanner
 * starts, as a test does). When it is null nothing was seen, and the scanner finishes with
 * RESULT_CANCELED. When it holds text the scanner finishes with RESULT_OK and the extra "result" = that
 * text; for the welcome desk ("two": hand out the dorm key, "three": hand out the items) the text is the
 * new student's number, which it first sends to the welcome service (ServerUtil.getKey / getItems, the
 * scanner's calls) and whose answer it shows.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.HasAuthBean;
import com.lornera.elementlib.control.listener.DataCallback;

public class CaptureActivity extends Activity {

	public static String scannedText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String text = scannedText;
		if (text == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("result", text));
		String from = getIntent().getStringExtra("from");
		DataCallback<HasAuthBean> shown = new DataCallback<HasAuthBean>() {
			@Override
			public void processData(int statusCode, HasAuthBean bean, String json) {
				Toast.makeText(getApplicationContext(), bean != null && bean.getResult() != null ? bean.getResult().getMsg()
						: getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show();
				finish();
			}
		};
		if ("two".equals(from)) {
			ServerUtil.getKey(this, text, Utility.getLoginParserBean(this), shown);
		} else if ("three".equals(from)) {
			ServerUtil.getItems(this, text, Utility.getLoginParserBean(this), shown);
		} else {
			finish();
		}
	}
}
