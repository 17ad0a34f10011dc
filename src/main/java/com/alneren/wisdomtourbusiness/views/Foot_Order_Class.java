/*
 * Inflates the foot_order_class layout into this row and holds its student_count and student_price
 * text views. The two setters write preformatted strings into them.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * 班级消费的合计行: 总人数和总金额
 */
public class Foot_Order_Class extends LinearLayout {
	TextView student_count, student_price;

	public Foot_Order_Class(Context context) {
		super(context);
		init();
	}

	public Foot_Order_Class(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Runs from both constructors. Each field comes from an id in the inflated layout and is null
	 * if that id is absent.
	 */
	private void init() {
		LayoutInflater f = LayoutInflater.from(getContext());
		f.inflate(R.layout.foot_order_class, this);
		student_count = (TextView) findViewById(R.id.student_count);
		student_price = (TextView) findViewById(R.id.student_price);
	}

	public void setStudentCount(String str) {
		student_count.setText(str);
	}

	public void setStudentPrice(String str) {
		student_price.setText(str);
	}
}
