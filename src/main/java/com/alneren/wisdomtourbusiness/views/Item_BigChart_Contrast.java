/*
 * Chart legend row that pairs a CustomView swatch with a text label; setColor keeps the two in the
 * same color.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

public class Item_BigChart_Contrast extends LinearLayout{	
	CustomView customview;
	TextView text2;
	public Item_BigChart_Contrast(Context context) {
		super(context);
		init();
	}
	
	public Item_BigChart_Contrast(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){		
		LayoutInflater factory = LayoutInflater.from(getContext());		
		factory.inflate(R.layout.item_bigchart_contrast, this);
		customview=(CustomView)findViewById(R.id.text1);
		text2=(TextView)findViewById(R.id.text2);
	}
	/**
	 * Writes the color into the CustomView's color field and then calls invalidate so the view is
	 * drawn again with it; without invalidate the old color stays until some other redraw happens.
	 */
	public void setColor(int color){
		text2.setTextColor(color);
		customview.color=color;
		customview.invalidate();
	}
	public void setText2(String text){
		text2.setText(text);
	}
}
