/*
 * Stand-in for the chart library's Legend (old 2.x API), written from the app's callers: whether the
 * chart draws the legend (a colour box and the name of each slice) below the chart.
 */
package com.github.mikephil.charting.components;

public class Legend {

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
