/*
 * Row view that inflates item_scorecheck and keeps its container and two text views. Callers set
 * the name and score strings and can recolor the row's container.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * 成绩的一行: 课程名和成绩
 */
public class Item_ScoreCheck extends LinearLayout {
	LinearLayout layout;
	TextView name, score;

	public Item_ScoreCheck(Context context) {
		super(context);
		init();
	}

	public Item_ScoreCheck(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both constructors call this, so all three fields exist before any setter runs.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_scorecheck, this);
		layout = (LinearLayout) findViewById(R.id.layout);
		name = (TextView) findViewById(R.id.name);
		score = (TextView) findViewById(R.id.score);
	}

	public void setName(String str) {
		name.setText(str);
	}

	public void setScore(String str) {
		score.setText(str);
	}

	/**
	 * Colors the inflated container found by id layout, not this view itself. The argument is a
	 * packed color value, not a resource id.
	 */
	public void setLayoutBackground(int color) {
		layout.setBackgroundColor(color);
	}
}
