/*
 * Shows the conversation list layout with the fixed title "会话列表" and a back button that finishes
 * the activity. The JPush pause and resume calls track the activity lifecycle.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.RcUserInfo;

public class ConversationListActivity extends FragmentActivity {
	private LinearLayout lay;
    private RcUserInfo info;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before showTitle and showBackBtn, because both find their views
		// in it.
		setContentView(R.layout.conversation_list);
		showTitle("会话列表",null);
		showBackBtn();
	}

	public void showToastShort(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showTitle(String title, View.OnClickListener listener) {
		TextView Right_tv = (TextView) findViewById(R.id.title_tv);
		Right_tv.setOnClickListener(listener);
		Right_tv.setText(title);
	}

	public void showBackBtn() {
		final TextView layout = (TextView) findViewById(R.id.back_btn);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 *
	 * @param resource
	 *            按钮图片
	 * @param listener
	 *            点击事件
	 */
	public void showTitleRightBtnWithResource(int resource,View.OnClickListener listener) {
		// The image is placed on the left, and the text is cleared so that only the icon shows.
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resource), null, null, null);
		Right_tv.setText("");
		Right_tv.setOnClickListener(listener);
	}
	
	@Override
	protected void onPause() {
		// JPush is told about the pause before super.onPause, and about the resume before
		// super.onResume.
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
}
