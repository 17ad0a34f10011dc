/*
 * Static header that inflates head_orderreport into itself in both constructors. It has no fields
 * or setters, so its content comes entirely from that layout.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alneren.wisdomtourbusiness.R;

public class Head_OrderReport extends LinearLayout{

	public Head_OrderReport(Context context) {
		super(context);
		init();
	}

	public Head_OrderReport(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater f = LayoutInflater.from(getContext());		
		f.inflate(R.layout.head_orderreport, this);

	}

}
