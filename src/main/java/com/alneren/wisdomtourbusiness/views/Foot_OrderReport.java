/*
 * Inflates the foot_orderreport layout into this row and keeps its two text views. Callers then
 * set the count and price totals as ready-made strings.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * 报表的合计行: 总数量和总金额
 */
public class Foot_OrderReport extends LinearLayout {
	TextView total_count, total_price;

	public Foot_OrderReport(Context context) {
		super(context);
		init();
	}

	public Foot_OrderReport(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both constructors run this, so the fields are set before any setter. A layout without one of
	 * the ids leaves that field null.
	 */
	private void init() {
		LayoutInflater f = LayoutInflater.from(getContext());
		f.inflate(R.layout.foot_orderreport, this);
		total_count = (TextView) findViewById(R.id.total_count);
		total_price = (TextView) findViewById(R.id.total_price);
	}

	public void setTotalCount(String str) {
		total_count.setText(str);
	}

	public void setTotalPrice(String str) {
		total_price.setText(str);
	}
}
