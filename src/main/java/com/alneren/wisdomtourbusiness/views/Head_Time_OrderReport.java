/*
 * Header view that inflates the head_time_orderreport layout into itself from both constructors,
 * so it works whether it is created in code or from XML; it keeps no state of its own.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alneren.wisdomtourbusiness.R;

public class Head_Time_OrderReport extends LinearLayout{	
	public Head_Time_OrderReport(Context context) {
		super(context);
		init();
	}
	
	public Head_Time_OrderReport(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){		
		LayoutInflater factory = LayoutInflater.from(getContext());		
		factory.inflate(R.layout.head_time_orderreport, this);
	}
	
}
