/*
 * Footer panel with four fixed tabs, each showing a name and a "total/unpaid" count. setData fills
 * the tabs from the first four maps in a list. A tap on a tab sends message 2 with that tab's
 * index as a string, "0" to "3", to the first handler registered under actFrom. Only the
 * constructor that takes actFrom sets it; the XML constructor leaves it null.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

import java.util.ArrayList;
import java.util.Map;

public class Item_Foot_PayCondition extends LinearLayout{
	TextView name1,name2,name3,name4;
	TextView num1,num2,num3,num4;
	LinearLayout clic_layout1,clic_layout2,clic_layout3,clic_layout4;
	String actFrom ;
	public Item_Foot_PayCondition(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public Item_Foot_PayCondition(Context context,String actFrom) {
		super(context);
		this.actFrom =actFrom; 
		init();
	}
	
	private void init(){		
		LayoutInflater factory = LayoutInflater.from(getContext());		
		factory.inflate(R.layout.foot_search_paycondition, this);
		
		name1=(TextView)findViewById(R.id.name1);
		name2=(TextView)findViewById(R.id.name2);
		name3=(TextView)findViewById(R.id.name3);
		name4=(TextView)findViewById(R.id.name4);
		num1=(TextView)findViewById(R.id.num1);
		num2=(TextView)findViewById(R.id.num2);
		num3=(TextView)findViewById(R.id.num3);
		num4=(TextView)findViewById(R.id.num4);
		clic_layout1=(LinearLayout)findViewById(R.id.door_tab1);
		clic_layout2=(LinearLayout)findViewById(R.id.door_tab2);
		clic_layout3=(LinearLayout)findViewById(R.id.door_tab3);
		clic_layout4=(LinearLayout)findViewById(R.id.door_tab4);
		// One listener class serves all four tabs and tells them apart by view ID.
		clic_layout1.setOnClickListener(new onclic());
		clic_layout2.setOnClickListener(new onclic());
		clic_layout3.setOnClickListener(new onclic());
		clic_layout4.setOnClickListener(new onclic());
		
	}
	/**
	 * Each map must hold String values under "Name", "TotalCount" and "PayCount". The count text
	 * is the total, then total minus paid, each followed by 人, so a TotalCount of "30" and a
	 * PayCount of "12" give "30人/18人". Entries past the fourth are ignored, tabs beyond the list
	 * size keep their earlier text, and non-numeric counts throw NumberFormatException.
	 */
	public void setData(ArrayList<Map<String, Object>> TermPayInfo_mData){
		if(TermPayInfo_mData.size()!=0){
			for(int i=0;i<TermPayInfo_mData.size();i++){
				String temp_name=(String)TermPayInfo_mData.get(i).get("Name");
				String temp_num=(String)TermPayInfo_mData.get(i).get("TotalCount")+"人/"+(Integer.parseInt((String)TermPayInfo_mData.get(i).get("TotalCount"))-Integer.parseInt((String)TermPayInfo_mData.get(i).get("PayCount")))+"人";
				switch (i) {
				case 0:
					name1.setText(temp_name);
					num1.setText(temp_num);
					break;
				case 1:
					name2.setText(temp_name);
					num2.setText(temp_num);
					break;
				case 2:
					name3.setText(temp_name);
					num3.setText(temp_num);
					break;
				case 3:
					name4.setText(temp_name);
					num4.setText(temp_num);
					break;

				default:
					break;
				}
			}
		}
		
	}
	/**
	 * Maps door_tab1 to door_tab4 to the indexes "0" to "3"; clicks from any other view are
	 * ignored.
	 */
	public class onclic implements OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.door_tab1:
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2, "0");
				break;
			case R.id.door_tab2:
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2, "1");
				break;
			case R.id.door_tab3:
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2, "2");
				break;
			case R.id.door_tab4:
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2, "3");
				break;
			default:
				break;
			}
		}
		
	}
}
