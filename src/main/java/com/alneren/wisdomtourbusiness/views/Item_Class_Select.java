/*
 * Selectable class button: its text is the class name, and setChecked switches it between a
 * highlighted and a plain style. A tap sends message 2 with the button text and SD_Name to the
 * first handler registered under actFrom.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

public class Item_Class_Select extends LinearLayout{
	Button text;
	/**
	 * Both fields start as empty strings rather than null, so if setSDName was never called,
	 * SD_Name is sent as an empty string.
	 */
	String actFrom="";
	String SD_Name="";
	public Item_Class_Select(Context context) {
		super(context);
		init();
	}
	public Item_Class_Select(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init(){		
		LayoutInflater factory = LayoutInflater.from(getContext());		
		factory.inflate(R.layout.item_class_select, this);
		text=(Button)findViewById(R.id.text);
		text.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2,new String[]{text.getText().toString(),SD_Name});
			}
		});
	}
	public void setClassName(String ClassName){
		text.setText(ClassName);
	}
	public void setSDName(String SD_Name){
		this.SD_Name=SD_Name;
	}
	/**
	 * Only the exact string "1" selects the orange background with white text; anything else gives
	 * the white background with grey text. A null state throws, because equals is called on it.
	 */
	public void setChecked(String state){
		if(state.equals("1")){
			text.setBackgroundResource(R.drawable.ico_orange1);
			text.setTextColor(Color.WHITE);
		} else{
			text.setBackgroundResource(R.drawable.ico_white);
			text.setTextColor(0xff666666);
		}
	}
	public void setActFrom(String actFrom){
		this.actFrom =actFrom; 
	}
}
