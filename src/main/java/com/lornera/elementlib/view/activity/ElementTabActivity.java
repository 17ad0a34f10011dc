/*
 * onCreate calls initView and then initData, so contentLayout must be set in initView before the
 * first showTab. showTab(int, Class) unmarks the previous tab button and marks the new one. It
 * replaces contentLayout's view with the decor view of the tab's activity, started through the
 * LocalActivityManager under its class name, and slides it in when the tab changes. The back key
 * calls back, which finishes the group unless a subclass overrides it.
 */
package com.lornera.elementlib.view.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 底部標籤頁的容器：每個標籤是一個子 Activity，由 LocalActivityManager 啟動，畫面放進 contentLayout。
 * 子類別在 initView 中設定 contentLayout，在 showTab(int) 中決定 currenttab、isleft 並呼叫 showTab(int, Class)。
 */
@SuppressWarnings("deprecation")
public abstract class ElementTabActivity extends ActivityGroup implements View.OnClickListener {
	/** 目前標籤的序號 */
	protected int currenttab;
	/** true：新標籤從右邊滑入（往左移），false：從左邊滑入 */
	protected boolean isleft;
	/** 目前標籤按鈕的 id，0 表示還沒有顯示任何標籤 */
	protected int currentTabId;
	protected long exitTime;
	/** 放置標籤內容的版面 */
	protected LinearLayout contentLayout;

	protected abstract void initView();

	protected abstract void initData();

	/** 改變標籤按鈕的選取狀態 */
	protected abstract void changeTabUI(int tabId, boolean isSelect);

	public abstract void showTab(int tabId);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	/**
	 * 顯示標籤 tabId，內容為 activity。同一個 activity 再次顯示時沿用已啟動的那一個。
	 */
	public void showTab(int tabId, Class<?> activity) {
		// False on the first tab (currentTabId 0) or when the same tab is shown again, so there is
		// then no unmarking and no animation.
		boolean switching = currentTabId != 0 && currentTabId != tabId;
		if (switching) {
			changeTabUI(currentTabId, false);
		}
		changeTabUI(tabId, true);
		currentTabId = tabId;

		contentLayout.removeAllViews();
		// The class name is the key under which the manager keeps each tab's activity.
		View view = getLocalActivityManager().startActivity(activity.getName(), new Intent(this, activity))
				.getDecorView();
		contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (switching) {
			// The view starts one full parent width to the right when isleft is true, or to the
			// left otherwise, and slides to 0.
			Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, isleft ? 1f : -1f,
					Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
			animation.setDuration(300);
			view.startAnimation(animation);
		}
	}

	protected void back() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key stops the default handling from running as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
