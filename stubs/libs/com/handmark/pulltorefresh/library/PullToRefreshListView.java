/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView, written from the app's callers: a
 * PullToRefreshBase around a ListView built from the same layout attributes. When a scroll by the user shows
 * the last item, the OnLastItemVisibleListener is called, once per scroll gesture. Like the library's list,
 * the ListView starts with a header row of its own, so item positions count it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private OnLastItemVisibleListener onLastItemVisibleListener;
	private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	private boolean atEnd;
	private boolean called;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState = state;
				if (state == SCROLL_STATE_IDLE) {
					called = false;
				}
				callIfAtEnd();
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				atEnd = total > 0 && first + visible >= total;
				callIfAtEnd();
			}
		});
	}

	/** Calls the listener once per scroll gesture that shows the last item. */
	private void callIfAtEnd() {
		if (atEnd && !called && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& onLastItemVisibleListener != null) {
			called = true;
			onLastItemVisibleListener.onLastItemVisible();
		}
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context, attrs);
		list.setId(android.R.id.list);
		// the library's list holds its own header row, so the callers' item positions start at 1
		list.addHeaderView(new android.widget.FrameLayout(context), null, false);
		return list;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = refreshableView;
		return list.getCount() == 0 || list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}
}
