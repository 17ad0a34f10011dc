/*
 * Stand-in for the chart library's LineChart (old 2.x API), written from the app's callers, which only
 * declare fields of this type: a plain view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
