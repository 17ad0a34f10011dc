/*
 * A ListView that measures itself to the full height of its rows, so it can sit inside a
 * ScrollView without being squeezed to a single row.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 自定义ListView   解决ListView与ScrollView 的冲突问题
public class MListView extends ListView {
    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec's size bits,
        // since the top two bits hold the mode. With AT_MOST, the list can grow to the height of
        // all its rows instead of scrolling internally.
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }
}
