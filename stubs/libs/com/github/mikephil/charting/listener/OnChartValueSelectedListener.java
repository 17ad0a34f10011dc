/*
 * Stand-in for the chart library's OnChartValueSelectedListener (old 2.x API), written from the app's
 * callers: told when a tap selects a slice or selects nothing.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

public interface OnChartValueSelectedListener {

	void onValueSelected(Entry e, int dataSetIndex, Highlight h);

	void onNothingSelected();
}
