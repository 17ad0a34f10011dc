/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. PullReloadView holds a scrolling view; pulling it down from its top
 * past a threshold shows "正在刷新..." and calls the OnRefreshListener, and refreshComplete()
 * hides the indicator again.
 */
package com.mdx.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullReloadView extends LinearLayout {
	private OnRefreshListener listener;
	private TextView indicator;
	private float downY;
	private boolean pulling, refreshing;
	private int touchSlop, threshold;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public PullReloadView(Context context) {
		super(context);
		init();
	}

	public PullReloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		indicator = new TextView(getContext());
		indicator.setGravity(Gravity.CENTER);
		indicator.setTextColor(0xff666666);
		addView(indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void refreshComplete() {
		refreshing = false;
		setIndicator(0, null);
	}

	private void setIndicator(int height, String text) {
		indicator.getLayoutParams().height = height;
		indicator.setText(text);
		indicator.requestLayout();
	}

	/** The view being pulled: the last child, which the layout puts in. */
	private View content() {
		return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
	}

	private boolean startsPull(MotionEvent ev) {
		View content = content();
		return ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing)
			return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			pulling = startsPull(ev);
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing)
			return true;
		int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!pulling)
				pulling = startsPull(ev);
			if (pulling)
				setIndicator(pulled, pulled >= threshold ? "松开刷新" : "下拉刷新");
			break;
		case MotionEvent.ACTION_UP:
			if (pulling && pulled >= threshold && listener != null) {
				refreshing = true;
				setIndicator(threshold, "正在刷新...");
				listener.onRefresh();
			} else {
				setIndicator(0, null);
			}
			pulling = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			setIndicator(0, null);
			break;
		}
		return true;
	}
}
