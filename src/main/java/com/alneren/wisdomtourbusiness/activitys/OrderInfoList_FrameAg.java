/*
 * Hosts three child activities in an AMLayout and switches them with a radio group: today's
 * orders, the search frame and the report. The header title follows the checked button, and the
 * right header button opens MipcaActivityCapture. Messages to this frame check a button (1), show
 * a TakePhoneDialog titled with the given text (3), or send a reload message to each registered
 * today-list (5).
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.dialog.TakePhoneDialog;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

/**
 * 订单类别列表控件
 */

public class OrderInfoList_FrameAg extends MActivityGroup  {
	private HeadLayout headlayout;
	private AMLayout layout;
	private RadioGroup group;
	private long exitTime = 0;
	String interfaceName = "";
	private static final int SCANNIN_GREQUEST_CODE = 1;
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.orderinfolist_frame);
		setId("OrderInfoList_FrameAg");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("今日订单");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderInfoList_FrameAg.this.finish();
			}
		});
		
		headlayout.setRightButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent();  
                intent.setClass(OrderInfoList_FrameAg.this, MipcaActivityCapture.class);  
                // CLEAR_TOP drops any activities above an existing capture screen instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                OrderInfoList_FrameAg.this.startActivity(intent); 
            }
        });
		layout = (AMLayout) findViewById(R.id.freelayout);
		// The content layout is set before addChild so the children have a container to show in.
		setContentLayout(layout);
		group = (RadioGroup) findViewById(R.id.group);
		// 给各个按键设置子Activity
		Intent intent = new Intent(this,OrderInfoList_Today_FrameAg.class)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn1, "orderdetails_today", intent);
		
		intent = new Intent(this, OrderInfoList_Search_FrameAg.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn2, "orderdetails_all", intent);
		
		intent = new Intent(this, OrderReportAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn3, "tongji", intent);

		// 根据当前选择的按键来设置显示的activity
		int nowCheckedRadioId = group.getCheckedRadioButtonId();
		// -1 means the layout checks no button, so no child is shown until one is checked.
		if (nowCheckedRadioId != -1) {
			setCurrent(nowCheckedRadioId);
		}
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radiobtn1:
					headlayout.setTitle("今日订单");
					setCurrent(checkedId);
					break;
				case R.id.radiobtn2:
					headlayout.setTitle("订单列表");
					setCurrent(checkedId);
					break;
				case R.id.radiobtn3:
					headlayout.setTitle("订单报表");
					setCurrent(checkedId);
					break;
				}
			}
		});
	}

	@Override
	public void disposeMsg(int type,Object obj) {
		if(type==1){
			// obj must be an Integer button id; checking it fires the listener below, which
			// changes both title and child.
			group.check((Integer)obj);
		}
		else if (type==3) {
			TakePhoneDialog dia=new TakePhoneDialog(this);
			dia.setTitle((String)obj);
			dia.show();
		}
		else if (type==5) {
			
			// 刷新各订单列表
			if(Frame.HANDLES.get("OrderInfoList1Act").size()>0){
				((MHandler)Frame.HANDLES.get("OrderInfoList1Act").get(0)).sent(1, "");
			}
			// Each list is sent message 1 only when a handler is registered under its id;
			// OrderInfoList3Act answers it by clearing and reloading.
			if(Frame.HANDLES.get("OrderInfoList2Act").size()>0){
				((MHandler)Frame.HANDLES.get("OrderInfoList2Act").get(0)).sent(1, "");
			}
			if(Frame.HANDLES.get("OrderInfoList3Act").size()>0){
				((MHandler)Frame.HANDLES.get("OrderInfoList3Act").get(0)).sent(1, "");
			}
		}
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if(resultCode == RESULT_OK){
				data.getExtras();
			}
			break;
		}
	}
}
