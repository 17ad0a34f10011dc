/*
 * Adds nothing to Item_Time_OrderReport. Both constructors only hand their arguments to it.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 报表的一行, 与Item_Time_OrderReport相同
 */
public class Item_OrderReport extends Item_Time_OrderReport {

	public Item_OrderReport(Context context) {
		super(context);
	}

	public Item_OrderReport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
