/*
 * Header that inflates head_classpaycondition and fills three text views with a class label and
 * the due and paid amounts, formatted in Chinese.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

public class Head_ClassPayCondition extends LinearLayout{
	TextView title,mustpay,paid;
	
	public Head_ClassPayCondition(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	

	public Head_ClassPayCondition(Context context) {
		super(context);
		init();
	}



	private void init() {
		LayoutInflater f = LayoutInflater.from(getContext());
		
		f.inflate(R.layout.head_classpaycondition, this);
		title=(TextView) findViewById(R.id.classinfo);
		mustpay=(TextView) findViewById(R.id.mustpay);
		paid=(TextView) findViewById(R.id.paid);
		
	}
	public void setText(String SD_Name,String ClassName){
		// Two spaces separate the names and 班级 (class) is appended; for example ("A", "3") shows
		// "A  3班级".
		title.setText(SD_Name + "  "+ClassName+"班级");
	}
	public void setMustPay(String s){
		// Wraps s as the due amount in yuan, so "120" becomes "应缴：120元". setPaid does the same
		// with the paid label.
		mustpay.setText("应缴："+s+"元");
	}
	public void setPaid(String s){
		paid.setText("实缴："+s+"元");
	}
}
