/*
 * Row that shows one class's payment counts as text and as a progress bar; tapping it sends the
 * class name with message 2 to the first handler under actFrom. The count setters parse strings
 * into int fields that setNoPay and setProgress then read, so setTotalPay and setPay must run
 * before those two.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

public class Item_DepartmentCondition extends LinearLayout{
	
	ProgressBar pro;
	TextView classname,t_totalpay,t_pay,t_nopay;
	LinearLayout clic_layout;
	String actFrom;
	int totalpay,pay,nopay;
	public Item_DepartmentCondition(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public Item_DepartmentCondition(Context context) {
		super(context);
		init();
	}		
	private void init(){		
		LayoutInflater factory = LayoutInflater.from(getContext());		
		factory.inflate(R.layout.item_departmentpaycondition, this);
		pro=(ProgressBar)findViewById(R.id.progressbar);
		clic_layout=(LinearLayout)findViewById(R.id.clic_layout);
		classname=(TextView)findViewById(R.id.classname);
		t_totalpay=(TextView)findViewById(R.id.totalpay);
		t_pay=(TextView)findViewById(R.id.pay);
		t_nopay=(TextView)findViewById(R.id.nopay);
		clic_layout.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2, classname.getText().toString());
			}
		});
	}
	/**
	 * Integer.parseInt throws NumberFormatException for non-numeric text; the original string, not
	 * the parsed int, is what gets shown.
	 */
	public void setPay(String pay){
		this.pay=Integer.parseInt(pay);
		t_pay.setText("缴费"+pay+"人");
	}
	/**
	 * Works out the unpaid count as total minus paid; with a total of 40 and 25 paid it shows 15.
	 */
	public void setNoPay(){
		nopay=totalpay-pay;
		t_nopay.setText("未缴费"+nopay+"人");
	}
	public void setTotalPay(String totalpay){
		this.totalpay=Integer.parseInt(totalpay);
		t_totalpay.setText(totalpay+"人");
	}
	public void setClassName(String classname){
		this.classname.setText(classname);
	}
	public void setActFrom(String actFrom) {
		this.actFrom = actFrom;
	}
	/**
	 * The total becomes the bar's maximum and the paid count its position, so 25 paid out of 40
	 * fills five-eighths of the bar.
	 */
	public void setProgress(){
		pro.setMax(totalpay);
		pro.setProgress(pay);
	}
}
