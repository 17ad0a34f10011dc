/*
 * Menu for four order reports. Each of the layouts door_tab1 to door_tab4 gets an onclic listener,
 * and a tap starts the activity for that tab: the time-range report, then the day, month and year
 * reports.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;

public class OrderReportAct extends MActivity {
	LinearLayout clic_layout1;
	LinearLayout clic_layout2;
	LinearLayout clic_layout3;
	LinearLayout clic_layout4;
	@Override
	protected void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.orderreport);
		clic_layout1=(LinearLayout)findViewById(R.id.door_tab1);
		clic_layout2=(LinearLayout)findViewById(R.id.door_tab2);
		clic_layout3=(LinearLayout)findViewById(R.id.door_tab3);
		clic_layout4=(LinearLayout)findViewById(R.id.door_tab4);
		// Each layout gets a separate instance, though onclic holds no state of its own.
		clic_layout1.setOnClickListener(new onclic());
		clic_layout2.setOnClickListener(new onclic());
		clic_layout3.setOnClickListener(new onclic());
		clic_layout4.setOnClickListener(new onclic());
	}
	
	/**
	 * One listener type serves all four layouts and tells them apart only by the clicked view's
	 * id.
	 */
	public class onclic implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// An id outside the four cases falls to default and starts nothing.
			switch (v.getId()) {
			case R.id.door_tab1:
				Intent intent = new Intent();
				intent.setClass(OrderReportAct.this, Order_TimeFrame2.class);
				startActivity(intent);
				break;
				case R.id.door_tab2:
				Intent intent1 = new Intent();
				intent1.setClass(OrderReportAct.this, Order_DayFrame.class);
				startActivity(intent1);
				break;
				case R.id.door_tab3:
				Intent intent3 = new Intent();
				intent3.setClass(OrderReportAct.this, Order_MonthFrame.class);
				startActivity(intent3);
				break;
				case R.id.door_tab4:
				Intent intent4 = new Intent();
				intent4.setClass(OrderReportAct.this, Order_YearFrame.class);
				startActivity(intent4);
				break;
			default:
				break;
			}
		}
	}
	
}
