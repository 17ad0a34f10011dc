/*
 * Side drawer built on ViewDragHelper that lets only the last child be dragged horizontally,
 * between 0 and a range of 60% of the width. The range is computed in onSizeChanged. Each position
 * the helper reports is stored in mainLeft. mainLeft drives the listener's progress, open and
 * close callbacks, and is reapplied after every layout. On release, settling is animated by
 * invalidating, which calls computeScroll until the helper finishes.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Side drawer: the first child is the menu and the second the main view, which can be dragged to
 * the right by up to 60% of the width to show the menu. Released, it settles open or closed.
 */
public class DragLayout extends FrameLayout {
    private ViewDragHelper dragHelper;
    private View mainView;
    private int range;
    private int mainLeft = 0;
    private boolean open = false;
    private DragListener dragListener;

    public DragLayout(Context context) {
        super(context);
        init();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Touches on the menu are never captured. Only the main view drags.
                return child == mainView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper treat horizontal movement over the main view as
                // a drag. It stays 0 until onSizeChanged runs.
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // At width 1000 the range is 600, so a drag to 700 stops at 600 and a drag to -50
                // stops at 0.
                return Math.max(0, Math.min(range, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mainLeft = left;
                dispatchDrag();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any rightward fling opens and any leftward fling closes. With no velocity, a
                // left past 300 of 600 opens.
                boolean toOpen = xvel > 0 || (xvel == 0 && mainLeft > range / 2);
                // True means motion remains, and the invalidation starts the computeScroll loop.
                if (dragHelper.settleCapturedViewAt(toOpen ? range : 0, 0)) {
                    ViewCompat.postInvalidateOnAnimation(DragLayout.this);
                }
            }
        });
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    private void dispatchDrag() {
        // A range of 0 before sizing would divide by zero.
        if (dragListener == null || range == 0) {
            return;
        }
        float percent = mainLeft / (float) range;
        dragListener.onDrag(percent);
        // Open and close fire only at an exact end and only on a change of state. Repeated reports
        // of 1 while settling call onOpen once.
        if (percent == 1 && !open) {
            open = true;
            dragListener.onOpen();
        } else if (percent == 0 && open) {
            open = false;
            dragListener.onClose();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        range = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the main view where the drag left it.
        if (mainView != null) {
            // FrameLayout's layout puts the child back at its gravity position. This shifts it by
            // the difference to restore mainLeft.
            mainView.offsetLeftAndRight(mainLeft - mainView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the later events of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }
}
