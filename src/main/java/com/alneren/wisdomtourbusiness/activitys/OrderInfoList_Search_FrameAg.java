/*
 * Hosts three search-result lists under a radio group and keeps the date range that they search.
 * Two clickable rows open a date picker bound to the start or end label. Message 3 checks the
 * labels: a valid range is copied into the static startDate and endDate and each registered search
 * list is told to reload, while a reversed range is rejected and the labels are restored. Message
 * 4 writes three counts into the button labels, and message 1 checks a button by id.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.dialog.DateTimePickDialogUtil2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderInfoList_Search_FrameAg extends MActivityGroup {
	private AMLayout layout;
	private RadioGroup group;
	private long exitTime = 0;
	String interfaceName = "";
	private static final int SCANNIN_GREQUEST_CODE = 1;
	TextView date1;
	TextView date2;
	/**
	 * Static, so the range can be read without an instance; both start as today and change only
	 * when message 3 accepts a range.
	 */
	public static String startDate = "";
	public static String endDate = "";
	/**
	 * Id of the last checked button, starting at rbt1 and updated by the group listener.
	 */
	public int CheckedId;

	RelativeLayout cliclayout1;
	RelativeLayout cliclayout2;
	private DateTimePickDialogUtil2 dateTimePicKDialog;

	RadioButton rbt1;
	RadioButton rbt2;
	RadioButton rbt3;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.orderinfolist_today_frame);
		setId("OrderInfoList_Search_FrameAg");

		date1 = (TextView) findViewById(R.id.satrtdate);
		date2 = (TextView) findViewById(R.id.enddate);
		cliclayout1 = (RelativeLayout) findViewById(R.id.clic_layout1);
		cliclayout2 = (RelativeLayout) findViewById(R.id.clic_layout2);

		cliclayout1.setVisibility(View.VISIBLE);
		cliclayout2.setVisibility(View.VISIBLE);

		rbt1 = (RadioButton) findViewById(R.id.rbt1);
		rbt2 = (RadioButton) findViewById(R.id.rbt2);
		rbt3 = (RadioButton) findViewById(R.id.rbt3);

		startDate = time();
		endDate = startDate;
		date1.setText(startDate);
		date2.setText(endDate);
		CheckedId = R.id.rbt1;
		cliclayout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker gets today's date in the 年月日 form and the label that it fills in.
				String temp = time2();
				dateTimePicKDialog = new DateTimePickDialogUtil2(
						OrderInfoList_Search_FrameAg.this, temp,
						"OrderInfoList_Search_FrameAg");
				dateTimePicKDialog.dateTimePicKDialog(date1);
			}
		});

		cliclayout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String temp = time2();
				dateTimePicKDialog = new DateTimePickDialogUtil2(
						OrderInfoList_Search_FrameAg.this, temp,
						"OrderInfoList_Search_FrameAg");
				dateTimePicKDialog.dateTimePicKDialog(date2);
			}
		});
		layout = (AMLayout) findViewById(R.id.freelayout);
		setContentLayout(layout);
		group = (RadioGroup) findViewById(R.id.group);
		// 给各个按键设置子Activity
		Intent intent = new Intent(this, OrderInfoSearchList1Act.class)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.rbt1, "orderlist_today1", intent);

		intent = new Intent(this, OrderInfoSearchList2Act.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.rbt2, "orderlist_toda2", intent);
		intent = new Intent(this, OrderInfoSearchList3Act.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.rbt3, "orderlist_today3", intent);

		// 根据当前选择的按键来设置显示的activity
		int nowCheckedRadioId = group.getCheckedRadioButtonId();
		if (nowCheckedRadioId != -1) {
			setCurrent(nowCheckedRadioId);
		}

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				setCurrent(checkedId);
				CheckedId = checkedId;
			}
		});
	}

	/**
	 * Builds today's date without zero padding; Calendar months start at 0, hence the +1, so the
	 * fifth day of March gives "3月5日" after the year.
	 */
	public String time2() {
		Calendar now = Calendar.getInstance();
		StringBuffer str = new StringBuffer();
		str.append(now.get(Calendar.YEAR)).append("年")
				.append(now.get(Calendar.MONTH) + 1).append("月")
				.append(now.get(Calendar.DAY_OF_MONTH)).append("日");
		return str.toString();
	}

	@SuppressLint("SimpleDateFormat")
	public String time() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(d);
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		if (type == 1) {
			group.check((Integer) obj);
		} else if (type == 3) {
			// The labels are compared as yyyy-MM-dd text, the same form that time() writes.
			String start = date1.getText().toString();
			String end = date2.getText().toString();

			int flag = compare_date(start, end);

			// -1 means the start date is later than the end date. The stored dates are kept, the
			// labels are put back to them, and no list is refreshed.
			if (flag == -1) {
				Toast.makeText(this, "日期有误", Toast.LENGTH_SHORT).show();
				date1.setText(startDate);
				date2.setText(endDate);
			} else {
				startDate = start;
				endDate = end;
				// Each search list is told to reload only when a handler is registered under its
				// id.
				if (Frame.HANDLES.get("OrderInfoSearchList1Act").size() > 0) {
					((MHandler) Frame.HANDLES.get("OrderInfoSearchList1Act")
							.get(0)).sent(1, "");
				}
				if (Frame.HANDLES.get("OrderInfoSearchList2Act").size() > 0) {
					((MHandler) Frame.HANDLES.get("OrderInfoSearchList2Act")
							.get(0)).sent(1, "");
				}
				if (Frame.HANDLES.get("OrderInfoSearchList3Act").size() > 0) {
					((MHandler) Frame.HANDLES.get("OrderInfoSearchList3Act")
							.get(0)).sent(1, "");
				}
			}
		} else if (type == 4) {
			// obj holds at least three counts in the order all, unused, used.
			String[] strs = (String[]) obj;

			rbt1.setText("全部(" + strs[0] + ")");
			rbt2.setText("未消费(" + strs[1] + ")");
			rbt3.setText("已消费(" + strs[2] + ")");

		}
	}

	/**
	 * Returns -1 when the first date is later, 1 when it is earlier, and 0 when they are equal or
	 * either one fails to parse, so an unparseable label is treated as a valid range.
	 */
	public static int compare_date(String DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {

				return -1;
			} else if (dt1.getTime() < dt2.getTime()) {

				return 1;
			} else {

				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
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
