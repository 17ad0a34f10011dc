/*
 * initData starts recognition as soon as the screen opens; the speech button starts it again, and
 * the search button uses typed text instead. A recognition result fills the text box with the
 * first candidate and searches with it. search opens the result screen with KEY_FROM 77, the text
 * and this screen's own KEY_ID, then finishes, so back goes to the caller instead of returning
 * here.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * 语音查找礼仪规范: asks the device's speech recognizer for the words, which can also be typed,
 * and opens the etiquette rules found by them (CommonFragmentActivity with KEY_TEXT).
 */
public class SpeechActivity extends BaseFragmentActivity {
	/**
	 * Lets onActivityResult recognise the recogniser's reply.
	 */
	private static final int REQUEST_SPEECH = 1;
	private EditText speech_ed;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_speech);
		showTitle("语音查找", null);
		showBackBtn();
		speech_ed = (EditText) findViewById(R.id.speech_ed);
		findViewById(R.id.speech_btn).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		listen();
	}

	private void listen() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Requests zh-CN recognition whatever the device locale is.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出要查找的礼仪规范");
		try {
			startActivityForResult(intent, REQUEST_SPEECH);
		} catch (ActivityNotFoundException e) {
			showToastShort("本机没有语音识别，请输入文字");
		}
	}

	private void search(String text) {
		// KEY_ID is passed on unchanged from this screen's own intent and is null if the caller
		// gave none.
		startActivity(new Intent(this, CommonFragmentActivity.class).putExtra("KEY_FROM", 77).putExtra("KEY_TEXT", text).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Only the first, most likely candidate is used; an empty result list asks the user to
			// speak again and leaves the box unchanged.
			if (results != null && results.size() > 0) {
				speech_ed.setText(results.get(0));
				search(results.get(0));
			} else {
				showToastShort("没有听清，请再说一遍");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.speech_btn:
			listen();
			break;
		case R.id.search_btn:
			String text = speech_ed.getText().toString().trim();
			// An empty box shows its hint as the prompt instead of starting a search.
			if (Utility.isNull(text)) {
				showToastShort(speech_ed.getHint().toString());
			} else {
				search(text);
			}
			break;
		}
	}
}
