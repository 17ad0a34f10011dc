/*
 * Stand-in for the chart library's ValueFormatter (old 2.x API), written from the app's callers: turns a
 * drawn value into its label.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

	String getFormattedValue(float value);
}
