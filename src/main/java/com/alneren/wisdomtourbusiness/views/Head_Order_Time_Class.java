/*
 * Inflates head_order_time_class into this LinearLayout from both constructors and keeps no
 * references to the children, so callers can't change its content through this class.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alneren.wisdomtourbusiness.R;

public class Head_Order_Time_Class extends LinearLayout{
	public Head_Order_Time_Class(Context context, AttributeSet attrs) {		
		super(context, attrs);
		init();
	}
	
	

	public Head_Order_Time_Class(Context context) {
		super(context);
		init();
	}



	private void init() {

		LayoutInflater f = LayoutInflater.from(getContext());		
		f.inflate(R.layout.head_order_time_class, this);
		
	}
}
