/*
 * Inflates head_menulist into this view and keeps its single text view, which setText fills.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * 菜单列表的头部: 用户姓名
 */
public class Head_Item_MenuList extends LinearLayout {
	TextView text;

	public Head_Item_MenuList(Context context) {
		super(context);
		init();
	}

	public Head_Item_MenuList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The layout is inflated as children of this view, so text is looked up within it. A
		// missing id leaves text null.
		LayoutInflater.from(getContext()).inflate(R.layout.head_menulist, this);
		text = (TextView) findViewById(R.id.text);
	}

	public void setText(String str) {
		text.setText(str);
	}
}
