/*
 * Shows a goods item's breakfast, lunch and dinner counts and prices, which arrive as Intent
 * string extras, with the goods name as the header title. All values are set once in create, and
 * the back button closes the screen.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class Time_OrderReport_DetailsAct extends MActivity {
	/**
	 * Each field holds the string extra of the same name, or null if the Intent lacks it.
	 */
	String Goods_Name,BreakFastCount,BreakFastPrice,LunchCount,LunchPrice,DinnerCount,DinnerPrice;
	HeadLayout headlayout;
	TextView t1,t2,t3,t4,t5,t6;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.time_orderreport_details);
		Goods_Name=getIntent().getStringExtra("Goods_Name");
		BreakFastCount=getIntent().getStringExtra("BreakFastCount");
		BreakFastPrice=getIntent().getStringExtra("BreakFastPrice");
		LunchCount=getIntent().getStringExtra("LunchCount");
		LunchPrice=getIntent().getStringExtra("LunchPrice");
		DinnerCount=getIntent().getStringExtra("DinnerCount");
		DinnerPrice=getIntent().getStringExtra("DinnerPrice");
		t1=(TextView)findViewById(R.id.text1);
		t2=(TextView)findViewById(R.id.text2);
		t3=(TextView)findViewById(R.id.text3);
		t4=(TextView)findViewById(R.id.text4);
		t5=(TextView)findViewById(R.id.text5);
		t6=(TextView)findViewById(R.id.text6);
		headlayout=(HeadLayout)findViewById(R.id.header);
		headlayout.setLeftClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Time_OrderReport_DetailsAct.this.finish();
			}
		});
		headlayout.setTitle(Goods_Name);
		// The six text views show breakfast count and price, then lunch, then dinner.
		t1.setText(BreakFastCount);
		t2.setText(BreakFastPrice);
		t3.setText(LunchCount);
		t4.setText(LunchPrice);
		t5.setText(DinnerCount);
		t6.setText(DinnerPrice);
	}

}
