/*
 * Shown when the account has been signed in on another device, with a dialog telling the user to
 * log in again. Confirming clears the saved login and token and returns to MainActivity with
 * CLEAR_TOP. It also sends an empty alias and an empty tag set to JPush through mHandler, stops
 * push and finishes. The two callbacks retry a timed-out JPush call every 60 seconds while the
 * device has a network.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ExampleUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;

import java.util.HashSet;
import java.util.Set;

/**
 * 被迫下线
 */
public class OutLoginActivity extends BaseActivity {

	/**
	 * Message codes for mHandler, one for setting the alias and one for setting the tags.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		setTheme(R.style.Transparent);
	}

	@Override
	protected void initData() {
		final CustomDialog customDialog=new CustomDialog(OutLoginActivity.this);
		customDialog.showNetNormalDialog("您的帐号已在其它设备登录，请重新登录!", "知道了", null, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				customDialog.dismiss();
				
				Utility.setLoginParserBean(OutLoginActivity.this, null);
				
				Utility.setTokenBean(OutLoginActivity.this, null);
				
				startActivity(new Intent(OutLoginActivity.this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				
				// These messages are queued on the handler, so handleMessage runs after this click
				// handler has already called stopPush and finish.
				mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
				// 调用JPush API设置Tag
				Set<String> set = new HashSet<String>();
				mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, set));
				
				JPushInterface.stopPush(getApplication());
				
				OutLoginActivity.this.finish();
			}
		}, null);
	}

	@Override
	protected void back() {
		// Back clears only the login bean, not the token, and makes no JPush calls before
		// returning to MainActivity.
		Utility.setLoginParserBean(this, null);
		startActivity(new Intent(OutLoginActivity.this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
	// 在代码里面设置别名和标签。这是一个异步的调用，结果由回调返回。
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each case passes null for the other argument, so alias and tags are set by separate
			// calls, each reporting to its own callback.
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};
		/**
		 * Code 6002 is logged as a timeout, and if the device is connected the same alias is
		 * queued again after 1000 * 60 = 60000 ms. Each further timeout schedules another try,
		 * while any other nonzero code is only logged.
		 */
		private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				String logs;
				switch (code) {
				case 0:
					logs = "Set tag and alias success";
					Log.i(TAG, logs);
					break;

				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					Log.i(TAG, logs);
					if (ExampleUtil.isConnected(getApplicationContext())) {
						mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
					} else {
						Log.i(TAG, "No network");
					}
					break;

				default:
					logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
				}
			}

		};
		/**
		 * Follows the same retry rule as mAliasCallback but resends the tag set it was given as
		 * MSG_SET_TAGS.
		 */
		private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				String logs;
				switch (code) {
				case 0:
					logs = "Set tag and alias success";
					Log.i(TAG, logs);
					break;

				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					Log.i(TAG, logs);
					if (ExampleUtil.isConnected(getApplicationContext())) {
						mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
					} else {
						Log.i(TAG, "No network");
					}
					break;

				default:
					logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
				}

			}

		};

}
