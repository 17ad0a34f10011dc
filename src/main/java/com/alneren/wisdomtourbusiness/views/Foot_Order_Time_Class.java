/*
 * Adds nothing to Foot_Order_Class. Both constructors only pass their arguments up, so it inflates
 * and fills the same views.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 时段班级消费的合计行, 与Foot_Order_Class相同
 */
public class Foot_Order_Time_Class extends Foot_Order_Class {

	public Foot_Order_Time_Class(Context context) {
		super(context);
	}

	public Foot_Order_Time_Class(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
