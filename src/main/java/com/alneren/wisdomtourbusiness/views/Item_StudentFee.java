/*
 * Row view that inflates item_studentfee and holds two text views, each filled with a ready-made
 * string by its setter.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * 学费明细的一行: 款项和金额
 */
public class Item_StudentFee extends LinearLayout {
	TextView text1, text2;

	public Item_StudentFee(Context context) {
		super(context);
		init();
	}

	public Item_StudentFee(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Shared by both constructors. Each field is null if its id is missing from the inflated
	 * layout.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_studentfee, this);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
	}

	public void setText1(String str) {
		text1.setText(str);
	}

	public void setText2(String str) {
		text2.setText(str);
	}
}
