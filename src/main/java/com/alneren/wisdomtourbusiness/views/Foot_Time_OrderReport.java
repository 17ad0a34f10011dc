/*
 * Adds nothing to Foot_OrderReport. Both constructors pass their arguments straight up, so the
 * same layout and setters apply.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 时段报表的合计行, 与Foot_OrderReport相同
 */
public class Foot_Time_OrderReport extends Foot_OrderReport {

	public Foot_Time_OrderReport(Context context) {
		super(context);
	}

	public Foot_Time_OrderReport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
