/*
 * Shows a year's order summary across three tabbed child screens and reloads it whenever the
 * chosen year changes. The header text and the static Date field hold that year. The arrows and
 * the picker both rewrite them and then call dataLoad, which sends an OrderSummary request for
 * that year. disposeMessage stores the reply in the static data field and sends message 1 to the
 * first registered handler of each child, and the children then read data and Date from this class
 * directly. Date must be updated before dataLoad runs, because the request reads it at call time.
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
import android.widget.Toast;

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

/**
 * 年份统计报表
 *
 */
public class Order_YearFrame extends MActivityGroup {

	int year, month;// 当前时间
	private HeadLayout headlayout;
	private RadioGroup group;
	private AMLayout layout;
	Button left_arrow, right_arrow;
	TextView time_tv;
	/**
	 * Year text in yyyy form, sent as the request's Date parameter and read by the child screens;
	 * being static, it is shared by every instance.
	 */
	public static String Date;

	/**
	 * Latest OrderSummary reply, replaced by any reply with a non-null build even when its
	 * errorCode is not "0"; starts as an empty object so children can read it before any reply
	 * arrives.
	 */
	public static Data_OrderSummary data = new Data_OrderSummary();

	public Calendar localCalendar;

	@Override
	protected void create(Bundle savedInstanceState) {

		setContentView(R.layout.frame);
		setId("Order_YearFrame");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("年报表");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		left_arrow = (Button) findViewById(R.id.left_arrow);
		right_arrow = (Button) findViewById(R.id.right_arrow);
		time_tv = (TextView) findViewById(R.id.time_tv);
		// Sets the shown year and Date to the current year, so the first request has a value.
		localCalendar = Calendar.getInstance();// 得到当前时间
		year = localCalendar.get(Calendar.YEAR);
		time_tv.setText(year + "");
		Date = year + "";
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
		layout = (AMLayout) this.findViewById(R.id.freelayout);
		this.setContentLayout(layout);
		group = (RadioGroup) findViewById(R.id.group);
		// Each child screen is bound to a radio button id; SINGLE_TOP lets a reselected tab reuse
		// its existing child instead of stacking a new one.
		Intent intent = new Intent(this, Order_Year_StatisticAct.class)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn1, "one", intent);
		intent = new Intent(this, Order_Year_GraphicStatisticsAct.class)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn2, "two", intent);
		intent = new Intent(this, Order_Year_DiningUserAct.class).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn3, "three", intent);
		// Shows whichever tab the layout marks as checked at start; -1 means none is checked, so
		// no child is shown until the user picks one.
		int nowCheckedRadioId = group.getCheckedRadioButtonId();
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

	/**
	 * Parses the shown text as a year, adds one and writes it back, so year Y becomes Y+1. Date is
	 * set from the new text before dataLoad, so the request asks for the new year; setLastDate
	 * does the same with -1.
	 */
	public void setNextDate() {
		localCalendar = Calendar.getInstance();// 得到当前时间
		localCalendar.setTime(DateUtil.strToDate("yyyy", time_tv.getText()
				.toString()));
		localCalendar.add(Calendar.YEAR, +1);
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy"));
		Date = time_tv.getText().toString();
		dataLoad(null);
	}

	public void setLastDate() {
		localCalendar = Calendar.getInstance();// 得到当前时间
		localCalendar.setTime(DateUtil.strToDate("yyyy", time_tv.getText()
				.toString()));
		localCalendar.add(Calendar.YEAR, -1);
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy"));
		Date = time_tv.getText().toString();
		dataLoad(null);
	}

	/**
	 * Opens the picker at the shown year. On confirm, only the year reaches the text, since it is
	 * formatted as yyyy; it is then stored in Date and requested as in setNextDate.
	 */
	public void showMonPicker() {
		localCalendar = Calendar.getInstance();// 得到当前时间
		localCalendar.setTime(DateUtil.strToDate("yyyy", time_tv.getText()
				.toString()));
		MonPickerDialog dialog = new MonPickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						localCalendar.set(Calendar.YEAR, year);
						localCalendar.set(Calendar.MONTH, monthOfYear);
						time_tv.setText(DateUtil.clanderTodatetime(
								localCalendar, "yyyy"));
						Date = time_tv.getText().toString();
						dataLoad(null);
					}
				}, localCalendar.get(Calendar.YEAR), localCalendar
						.get(Calendar.MONTH), localCalendar
						.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	/**
	 * Date picker reduced to a year chooser by hiding the month and day spinners. From API 21 they
	 * are found by their platform ids; before that children 1 and 2 of the platform DatePicker's
	 * internal view layout are hidden.
	 */
	public class MonPickerDialog extends DatePickerDialog {

		public MonPickerDialog(Context context, OnDateSetListener callBack,
				int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
			// The title shows only the year, matching the year-only picker.
			setTitle(year + "");
			// Hide the month/day columns so only the year can be picked
			if (Build.VERSION.SDK_INT >= 21) {
				hideSpinner("day");
				hideSpinner("month");
			} else {
				((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0))
						.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
				((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0))
						.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
		}

		private void hideSpinner(String name) {
			// getIdentifier returns 0 when the platform has no id of that name, and the null check
			// below then leaves the spinner visible instead of failing.
			View v = getDatePicker().findViewById(
					Resources.getSystem().getIdentifier(name, "id", "android"));
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);
			// Refreshes the title as the spinner moves, so it keeps showing only the year.
			setTitle(year + "");
		}

	}

	@Override
	public void disposeMsg(int msgId, Object param) {
		if (msgId == 1) {
			// Message 1 carries a radio button id; checking that button fires the change listener,
			// which switches the shown child through setCurrent.
			int id = ((Integer) param).intValue();
			group.check(id);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {
			// Only OrderSummary replies with a built result are handled; any other reply is
			// ignored.
			if (son.mgetmethod.equals("OrderSummary")) {
				data = (Data_OrderSummary) son.build;
				// "0" marks success, and each child that has registered a handler is told with
				// message 1 to redraw from data. On failure the server's errorMsg is shown instead
				// and the children are not notified.
				if (data.errorCode.equals("0")) {
					if (Frame.HANDLES.get("Order_Year_StatisticAct").size() > 0) {
						((MHandler) Frame.HANDLES.get("Order_Year_StatisticAct")
								.get(0)).sent(1, "");
					}
					if (Frame.HANDLES.get("Order_Year_GraphicStatisticsAct").size() > 0) {
						((MHandler) Frame.HANDLES.get(
								"Order_Year_GraphicStatisticsAct").get(0))
								.sent(1, "");
					}
					if (Frame.HANDLES.get("Order_Year_DiningUserAct").size() > 0) {
						((MHandler) Frame.HANDLES.get("Order_Year_DiningUserAct")
								.get(0)).sent(1, "");
					}
				} else {
					Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT)
							.show();
				}
			}

		}

	}

	@Override
	public void dataLoad(int[] requestCode) {
		// Builds one request with doType OrderSummary, SearchType year and the current static
		// Date; requestCode is not used.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("OrderSummary",
				new String[][] { { "doType", "OrderSummary" },
						{ "SearchType", "year" }, { "Date", Date } }) });
	}
}
