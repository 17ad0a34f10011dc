/*
 * Lets the pages be dragged past either end of a ViewPager, then springs them back. Touch handling
 * records the finger's x and tracks the distance pulled beyond the edge in overscroll. It applies
 * that distance to every page as a horizontal translation. When the finger lifts or the gesture is
 * cancelled, an animator returns the translation to zero.
 */
package com.alneren.wisdomtourbusiness.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alneren.wisdomtourbusiness.R;

/**
 * A ViewPager whose pages follow a drag past the first or the last page by up to
 * overscroll_translation, and spring back in overscroll_animation_duration when released.
 */
public class BounceBackViewPager extends ViewPager {
    private int overscrollTranslation;
    private int overscrollAnimationDuration;
    private float lastX;
    private float overscroll = 0;

    public BounceBackViewPager(Context context) {
        this(context, null);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default of 50 dp converted to pixels, e.g. 100 px at density 2. Attributes read below
        // replace it only when the layout sets them.
        overscrollTranslation = (int) (50 * getResources().getDisplayMetrics().density);
        overscrollAnimationDuration = 400;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BounceBackViewPager);
            overscrollTranslation = a.getDimensionPixelSize(
                    R.styleable.BounceBackViewPager_overscroll_translation, overscrollTranslation);
            overscrollAnimationDuration = a.getInt(
                    R.styleable.BounceBackViewPager_overscroll_animation_duration, overscrollAnimationDuration);
            // The TypedArray must be recycled once both values are read.
            a.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down and move events pass through here while the ViewPager may still intercept, so lastX
        // is current when onTouchEvent's first move computes dx.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            lastX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                // Once pulled, the sign of overscroll alone fixes the side. From rest, only a
                // rightward drag on a pager that cannot scroll further left starts a pull at the
                // start edge.
                boolean atStart = overscroll > 0 || (overscroll == 0 && dx > 0 && !canScrollHorizontally(-1));
                boolean atEnd = overscroll < 0 || (overscroll == 0 && dx < 0 && !canScrollHorizontally(1));
                if (atStart || atEnd) {
                    // Half the finger's travel, kept on the side the drag began and within the
                    // configured translation.
                    float next = overscroll + dx / 2;
                    // With a translation of 100, overscroll 90 and dx 40, next is 110, which is
                    // held at 100. A drag back with dx -200 stops at 0 instead of crossing to the
                    // other side.
                    overscroll = atStart ? Math.max(0, Math.min(overscrollTranslation, next))
                            : Math.min(0, Math.max(-overscrollTranslation, next));
                    translatePages(overscroll);
                    if (overscroll != 0) {
                        // Consuming the move keeps the ViewPager from paging during a pull. At 0
                        // the move falls through to the ViewPager again.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    bounceBack();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Every child page moves by the same amount, so the pages shift together.
     */
    private void translatePages(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(x);
        }
    }

    private void bounceBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(overscroll, 0);
        animator.setDuration(overscrollAnimationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translatePages((Float) animation.getAnimatedValue());
            }
        });
        // The field clears at once, so the next drag starts from rest. Only the page translations
        // animate back.
        overscroll = 0;
        animator.start();
    }
}
