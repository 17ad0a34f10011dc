/*
 * Stand-in for the camera code scanner's CaptureActivity, written from its callers (CommonFirstActivity
 * starts it for a result with the extra "from" = "one"; YingxinAct with "two" or "three"). There is no
 * camera: the text in front of the "camera" is the static field scannedText (set it before the scanner
 * starts, as a test does). When it holds text the scanner finishes at once with RESULT_OK and the extra
 * "result" = that text, for every "from"; when it is null nothing was seen, and the scanner finishes with
 * RESULT_CANCELED.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	public static String scannedText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = scannedText;
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		}
		finish();
	}
}
