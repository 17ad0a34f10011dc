/*
 * Keeps the header as child 0 with a negative top margin equal to its height, so it sits above the
 * visible area, and treats child 1 as the content. onInterceptTouchEvent takes a gesture once it
 * moves down past the touch slop while the content cannot scroll up. onTouchEvent then moves the
 * header's margin with the finger and, on a release with the header fully shown, switches to the
 * refreshing state. Both touch methods share downY, pulling and refreshing, and they stand aside
 * while refreshing is true.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container. Its content is the child given in the layout; a header above it is
 * hidden until the content, scrolled to its top, is pulled down. Released past the header's
 * height, it calls the listener, and it stays open until finishRefresh.
 */
public class NLPullRefreshView extends LinearLayout {
    /**
     * Inserted by init, never inflated, so the content child always comes after it.
     */
    private TextView header;
    private int headerHeight;
    private int touchSlop;
    /**
     * Y of the last ACTION_DOWN, shared by both touch methods so every pull is measured from the
     * same point.
     */
    private float downY;
    private boolean pulling;
    /**
     * While true, touches go to the content and the header stays open.
     */
    private boolean refreshing;
    private RefreshListener refreshListener;

    public NLPullRefreshView(Context context) {
        super(context);
        init();
    }

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Fixed at 50 dp, for example 100 px at density 2.0, which gives a hidden margin of -100.
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = -headerHeight;
        // Index 0 puts the header before any child declared in the layout, which is why
        // contentAtTop reads child 1.
        addView(header, 0, lp);
        header.setText("下拉刷新");
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Closes the header after a refresh.
     */
    public void finishRefresh() {
        // Until this runs, both touch methods ignore pulls, so the listener's work must end by
        // calling it.
        refreshing = false;
        header.setText("下拉刷新");
        setHeaderTop(-headerHeight);
    }

    private void setHeaderTop(int top) {
        // Setting the params again requests a layout, and in this vertical layout the content
        // moves down along with the header.
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = top;
        header.setLayoutParams(lp);
    }

    private boolean contentAtTop() {
        // With no content child, a pull is always allowed.
        if (getChildCount() < 2) {
            return true;
        }
        View content = getChildAt(1);
        // canScrollVertically(-1) is false when the content cannot scroll further up, that is,
        // when it shows its top.
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move (a positive difference) counts, so upward scrolling stays
                // with the content.
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                }
                break;
        }
        // Returning true steals the rest of the gesture for onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return super.onTouchEvent(ev);
        }
        // The header follows half the distance pulled.
        int top = Math.max(-headerHeight, -headerHeight + (int) ((ev.getY() - downY) / 2));
        // With headerHeight 100, a 150 px drag gives top -25 and a 250 px drag gives 25, while an
        // upward drag stays clamped at -100.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the down event, for example a touch on empty
                // content.
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Repeats the intercept check for gestures that arrive here directly.
                if (!pulling && ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                }
                if (pulling) {
                    setHeaderTop(top);
                    // The release text shows once the drag reaches twice the header height, so
                    // that top reaches 0.
                    header.setText(top >= 0 ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL always closes the header, even past the threshold.
                if (pulling && top >= 0 && ev.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    setHeaderTop(0);
                    header.setText("正在刷新...");
                    if (refreshListener != null) {
                        // Called on the touch thread, and refreshing stays true afterwards.
                        refreshListener.onRefresh(this);
                    }
                } else {
                    setHeaderTop(-headerHeight);
                }
                pulling = false;
                break;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * The listener gets the view so that it can call finishRefresh on it.
     */
    public interface RefreshListener {
        void onRefresh(NLPullRefreshView view);
    }
}
