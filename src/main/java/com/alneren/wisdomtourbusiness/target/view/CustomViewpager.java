/*
 * Sizes the pager from one registered page view in onMeasure. setObjectForPosition fills the map
 * from position to view, and resetHeight chooses which entry is used.
 */
package com.alneren.wisdomtourbusiness.target.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A ViewPager as tall as its current page: each page registers its root view with
 * setObjectForPosition, and resetHeight picks the page whose height the pager takes.
 */
public class CustomViewpager extends ViewPager {
    private final SparseArray<View> pages = new SparseArray<View>();
    private int current = 0;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
        // Only a registration for the chosen position can change the pager's height, so other
        // positions skip the layout pass.
        if (position == current) {
            requestLayout();
        }
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            // The page is measured with an unbounded height so it reports its full content height,
            // not a height clipped to the pager's current size.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // An unregistered position, or a page that measures to 0, leaves the parent's spec
            // unchanged, so the pager does not shrink to nothing before the page has content.
            if (page.getMeasuredHeight() > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
