/*
 * Hosts three child screens for the monthly order report (a list, charts and a dining-user view)
 * behind a radio group, with a header that lets the user pick a month. The chosen month is kept as
 * "yyyy-MM" text in the static Date field. The arrows, the month picker and creation all set Date,
 * and every change except creation sends a new "OrderSummary" request for that month. Each reply
 * is stored in the static data field, and each child screen whose handler is registered gets
 * message 1 so it can redraw from that shared data.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.JsonClass.Data_OrderSummary;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.unitls.DateUtil;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.Calendar;

public class Order_MonthFrame extends MActivityGroup {

	private Button left_arrow;
	private HeadLayout headlayout;
	private AMLayout layout;
	private Button right_arrow;
	private RadioGroup group;
	TextView time_tv;
	/**
	 * A static field that the month request reads; it always matches the text shown in time_tv
	 * after each change.
	 */
	public static String Date;
	public Calendar localCalendar;

	/**
	 * Static so that the child screens can read the latest reply; it starts as an empty object,
	 * not null.
	 */
	public static Data_OrderSummary data = new Data_OrderSummary();

	@Override
	protected void create(Bundle arg0) {
		setContentView(R.layout.frame);
		setId("Order_MonthFrame");
		left_arrow = (Button) findViewById(R.id.left_arrow);
		right_arrow = (Button) findViewById(R.id.right_arrow);
		time_tv = (TextView) findViewById(R.id.time_tv);

		localCalendar = Calendar.getInstance();
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM"));
		Date = time_tv.getText().toString();

		time_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMonPicker();
			}
		});
		left_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setLastDate();
			}
		});
		right_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNextDate();
			}
		});
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("月报表");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		layout = (AMLayout) findViewById(R.id.freelayout);
		// The content layout is set before the children are added, so they have a container to be
		// shown in.
		setContentLayout(layout);

		group = (RadioGroup) findViewById(R.id.group);
		Intent localIntent1;
		localIntent1 = new Intent(this, Order_Month_StatisticAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn1, "one", localIntent1);

		Intent localIntent2;
		localIntent2 = new Intent(this, Order_Month_GraphicStatisticsAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn2, "two", localIntent2);

		Intent localIntent3;
		localIntent3 = new Intent(this, Order_Month_DiningUserAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn3, "three", localIntent3);

		int nowCheckedRadioId = group.getCheckedRadioButtonId();
		// -1 means no radio button is checked, in which case no child is shown until the user
		// picks one.
		if (nowCheckedRadioId != -1) {
			setCurrent(nowCheckedRadioId);
		}

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setCurrent(checkedId);
			}
		});

	}

	public void setNextDate() {
		// The month is read back from the shown text each time, so the arrows and the picker
		// always start from the displayed month. Adding one month to December rolls over to
		// January of the next year.
		localCalendar = Calendar.getInstance();
		localCalendar.setTime(DateUtil.strToDate("yyyy-MM", time_tv.getText().toString()));
		localCalendar.add(Calendar.MONTH, +1);
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM"));
		Date = time_tv.getText().toString();
		dataLoad(null);
	}

	public void setLastDate() {
		localCalendar = Calendar.getInstance();
		localCalendar.setTime(DateUtil.strToDate("yyyy-MM", time_tv.getText().toString()));
		localCalendar.add(Calendar.MONTH, -1);
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM"));
		Date = time_tv.getText().toString();
		dataLoad(null);
	}

	public void showMonPicker() {
		// This local calendar hides the field of the same name and is captured by the callback
		// below.
		final Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(DateUtil.strToDate("yyyy-MM", time_tv.getText().toString()));

		DatePickerDialog localDatePickerDialog = new MonPickerDialog(this, new DatePickerDialog.OnDateSetListener() {// 用来处理日期选择框返回的结果,这里因为只需要月份,所以需要覆写选择器
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Only the year and the month are copied from the dialog; the chosen day
						// is ignored.
						localCalendar.set(Calendar.YEAR, year);
						localCalendar.set(Calendar.MONTH, monthOfYear);
						time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM"));
						Date = time_tv.getText().toString();
						dataLoad(null);
					}
				}, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
		localDatePickerDialog.show();// 显示月份选择框
	}

	/**
	 * 只显示年月的选择框
	 * 
	 */
	public class MonPickerDialog extends DatePickerDialog {

		public MonPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
			// Calendar months start at 0, so the title adds 1; for example, month index 0 is shown
			// as 1.
			setTitle(year + "-" + (monthOfYear + 1));

			// From API 21 the day spinner is found by its system resource id "day", and it is
			// hidden only if that id and view exist. Older versions reach it by position as the
			// third child of the picker's inner layout.
			if (Build.VERSION.SDK_INT >= 21) {
				int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
				if (daySpinnerId != 0) {
					View daySpinner = getDatePicker().findViewById(daySpinnerId);
					if (daySpinner != null) {
						daySpinner.setVisibility(View.GONE);
					}
				}
			} else {
				((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);
			// The title is kept in step as the user scrolls, so it always shows the selected year
			// and month.
			setTitle(year + "-" + (month + 1));
		}
	}

	String interfaceName = "";

	@Override
	public void disposeMsg(final int MsgType, final Object Msg) {
		if (MsgType == 1) {
			// Lets another screen switch tabs by sending message 1 with the radio button id as an
			// Integer.
			group.check((Integer) Msg);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {
			if (son.mgetmethod.equals("OrderSummary")) {
				// The reply is stored before any child is notified, so each child reads the new
				// data when it handles message 1.
				data = (Data_OrderSummary) son.build;
				if (Frame.HANDLES.get("Order_Month_StatisticAct").size() > 0) {
					((MHandler) Frame.HANDLES.get("Order_Month_StatisticAct").get(0)).sent(1, "");
				}
				if (Frame.HANDLES.get("Order_Month_GraphicStatisticsAct").size() > 0) {
					((MHandler) Frame.HANDLES.get("Order_Month_GraphicStatisticsAct").get(0)).sent(1, "");
				}
				if (Frame.HANDLES.get("Order_Month_DiningUserAct").size() > 0) {
					((MHandler) Frame.HANDLES.get("Order_Month_DiningUserAct").get(0)).sent(1, "");
				}
			}

		}
	}

	@Override
	public void dataLoad(int[] pages) {
		loadData(new Updateone2jsonc("OrderSummary", new String[][] { { "doType", "OrderSummary" }, { "SearchType", "month" },
				{ "Date", Date } }));
	}
}
