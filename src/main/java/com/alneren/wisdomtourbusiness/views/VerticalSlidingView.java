/*
 * Sizes every child to the view and stacks them one page height apart, then moves between them by
 * changing the view's own scroll Y. During a drag, onTouchEvent moves the scroll directly, clamped
 * to the stacked range. On release it chooses a page from the fling velocity or the nearest page,
 * and snapToPage animates there with the Scroller, which computeScroll applies frame by frame.
 * currentPage changes when a snap starts, and onLayout uses it to restore the position after a
 * size change.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages its children vertically, each as large as the view itself. A swipe up or down moves one
 * page and tells the listener the new page (0-based).
 */
public class VerticalSlidingView extends ViewGroup {
    private Scroller scroller;
    /**
     * Obtained on the first touch event of a gesture and recycled at its end.
     */
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    /**
     * lastY is the Y of the last handled move, so each move scrolls only by its own delta.
     */
    private float downY, lastY;
    private boolean dragging;
    private int currentPage = 0;
    private OnPageScrollListener onPageScrollListener;

    public VerticalSlidingView(Context context) {
        super(context);
        init();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        onPageScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Exact specs make each child fill the view, so page i starts at i times the height.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Takes the spec sizes as given, whatever their mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // With height 800, child 2 spans 1600 to 2400.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // After a resize with no snap running, the view realigns to the current page: on page 2, a
        // height change from 800 to 600 moves the scroll from 1600 to 1200.
        if (changed && scroller.isFinished()) {
            scrollTo(0, currentPage * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A touch during a snap animation is taken at once, so onTouchEvent can stop the
                // animation.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // Resetting lastY here stops the first move in onTouchEvent from jumping by
                    // the slop distance.
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // Aborting freezes the scroll where it is, and the drag continues from there.
                    scroller.abortAnimation();
                }
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Three pages of 800 give 1600, and with no children the bound is 0.
                int maxScroll = Math.max(0, (getChildCount() - 1) * getHeight());
                // A finger moving up lowers Y, which raises the scroll and shows later pages.
                int target = getScrollY() + (int) (lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(maxScroll, target)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                int page;
                // A negative velocity means an upward fling, which goes to the next page; a fling
                // must exceed four times the system minimum.
                if (velocity < -minFlingVelocity * 4) {
                    page = currentPage + 1;
                } else if (velocity > minFlingVelocity * 4) {
                    page = currentPage - 1;
                } else {
                    // Rounds to the nearest page: with height 800 and scroll 1250, (1250 + 400) /
                    // 800 gives page 2. A zero height keeps the current page to avoid dividing by
                    // zero.
                    page = getHeight() == 0 ? currentPage : (getScrollY() + getHeight() / 2) / getHeight();
                }
                // snapToPage clamps the result, so a fling past the first or last page stays
                // there.
                snapToPage(page);
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }

    private void snapToPage(int page) {
        // With no children the clamp gives 0.
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        int dy = page * getHeight() - getScrollY();
        // The duration is 200 ms plus 1 ms per pixel, capped at 600: a distance of 300 takes 500
        // ms, and 800 takes 600 ms.
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(600, Math.abs(dy) + 200));
        // The redraw is what starts computeScroll calls.
        invalidate();
        // The listener fires when the animation starts, and only if the page changed.
        if (page != currentPage) {
            currentPage = page;
            if (onPageScrollListener != null) {
                onPageScrollListener.onPageChanged(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and asks for another frame until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnPageScrollListener {
        void onPageChanged(int position);
    }
}
