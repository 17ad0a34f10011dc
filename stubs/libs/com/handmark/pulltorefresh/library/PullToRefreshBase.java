/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (served only as the 2.1.1 apklib, whose
 * setRefreshing(true) doesn't call the refresh listener), written from the app's callers: a vertical
 * layout holding a header and the refreshable view. A pull down at the top of the view past the header's
 * height, or setRefreshing(true), shows the header and calls the OnRefreshListener; onRefreshComplete()
 * hides the header again. Mode.DISABLED turns pulling off.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, DISABLED
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/** The header shown while pulling and refreshing: a state line and the last-updated label. */
	public static class LoadingLayout extends LinearLayout {
		final TextView stateText;
		final TextView labelText;

		LoadingLayout(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			setPadding(0, pad, 0, pad);
			stateText = new TextView(context);
			labelText = new TextView(context);
			labelText.setVisibility(GONE);
			addView(stateText);
			addView(labelText);
		}

		public void setLastUpdatedLabel(CharSequence label) {
			labelText.setText(label);
			labelText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
		}
	}

	private final LoadingLayout header;
	protected final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;
	private final int touchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new LoadingLayout(context);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very top, so that a pull down means refresh. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final LoadingLayout getLoadingLayoutProxy() {
		return header;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/** Shows the refreshing header and calls the refresh listener, as a finished pull does. */
	public final void setRefreshing(boolean doScroll) {
		if (refreshing) {
			return;
		}
		refreshing = true;
		header.stateText.setText("正在刷新...");
		header.setVisibility(VISIBLE);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		header.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling
				&& ev.getY() - downY > touchSlop && isReadyForPull()) {
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		boolean farEnough = (ev.getY() - downY) / 2 >= Math.max(header.getHeight(), touchSlop * 4);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			header.stateText.setText(farEnough ? "松开刷新" : "下拉刷新");
			header.setVisibility(VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			pulling = false;
			if (farEnough) {
				setRefreshing(true);
			} else {
				header.setVisibility(GONE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			header.setVisibility(GONE);
			break;
		}
		return true;
	}
}
