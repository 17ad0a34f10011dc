/*
 * Hosts three order lists, OrderInfoList1Act, 2Act and 3Act, under buttons rbt1 to rbt3 in an
 * AMLayout, and checking a button shows its child. Message 1 checks a button by id. Message 4
 * writes the total, unused and used counts that OrderInfoList3Act sends after each response into
 * the three button labels.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.R;

public class OrderInfoList_Today_FrameAg extends MActivityGroup {
	private AMLayout layout;
	private RadioGroup group;
	private long exitTime = 0;
	String interfaceName = "";
	private static final int SCANNIN_GREQUEST_CODE = 1;

	RadioButton rbt1;
	RadioButton rbt2;
	RadioButton rbt3;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.orderinfolist_today_frame);
		setId("OrderInfoList_Today_FrameAg");
		layout = (AMLayout) findViewById(R.id.freelayout);
		setContentLayout(layout);
		rbt1 = (RadioButton) findViewById(R.id.rbt1);
		rbt2 = (RadioButton) findViewById(R.id.rbt2);
		rbt3 = (RadioButton) findViewById(R.id.rbt3);
		group = (RadioGroup) findViewById(R.id.group);
		// 给各个按键设置子Activity
		Intent intent = new Intent(this, OrderInfoList1Act.class)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.rbt1, "orderlist_today1", intent);

		intent = new Intent(this, OrderInfoList2Act.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.rbt2, "orderlist_toda2", intent);
		intent = new Intent(this, OrderInfoList3Act.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.rbt3, "orderlist_today3", intent);

		// 根据当前选择的按键来设置显示的activity
		int nowCheckedRadioId = group.getCheckedRadioButtonId();
		// -1 means the layout checks no button, so no child is shown at first.
		if (nowCheckedRadioId != -1) {
			setCurrent(nowCheckedRadioId);
		}

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				setCurrent(checkedId);
			}
		});

	}

	@Override
	public void disposeMsg(int type, Object obj) {
		if (type == 1) {
			group.check((Integer) obj);
		}
		else if (type==4) {
			// Indexes follow OrderInfoList3Act's order: {"12","5","7"} gives 全部(12), 未消费(5) and
			// 已消费(7).
			String[] strs=(String[])obj;
			
			rbt1.setText("全部("+strs[0]+")");
			rbt2.setText("未消费("+strs[1]+")");
			rbt3.setText("已消费("+strs[2]+")");

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == RESULT_OK) {
				data.getExtras();
			}
			break;
		}
	}
}
