/*
 * Opens a date picker preset from a yyyy-MM-dd string and passes the chosen date back through
 * TimeCallback in the same format, with month and day zero-padded. compareTime checks whether one
 * such string falls on or after another.
 */
package com.alneren.wisdomtourbusiness.target.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeDialogUtil {

	public static void showDialog(String currentDate, Context context,
			final TimeCallback callback) {
		Calendar c = Calendar.getInstance();
		// 获取当前的年、月、日
		if (!TextUtils.isEmpty(currentDate)) {
			// Empty or null input keeps today's date. Otherwise the three dash-separated parts are
			// read as year, month and day, and the month is reduced by one because Calendar months
			// start at 0. Fewer than three parts or non-numeric parts throw.
			c.set(Integer.parseInt(currentDate.split("-")[0]),
					Integer.parseInt(currentDate.split("-")[1]) - 1,
					Integer.parseInt(currentDate.split("-")[2]));
		}
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			/**
			 * params：view：该事件关联的组件 params：myyear：当前选择的年 params：monthOfYear：当前选择的月
			 * params：dayOfMonth：当前选择的日
			 */
			@Override
			public void onDateSet(DatePicker view, int myyear, int monthOfYear,
					int dayOfMonth) {
				// 将选择的日期格式化为 yyyy-MM-dd 并回调
				String mounth;
				// monthOfYear starts at 0, so values 0 to 8 are January to September and get a
				// leading zero; for example, 8 becomes "09".
				if (monthOfYear <= 8) {
					mounth = "0" + (monthOfYear + 1);
				} else {
					mounth = String.valueOf(monthOfYear + 1);
				}
				String day;
				if (dayOfMonth <= 9) {
					day = "0" + dayOfMonth;
				} else {
					day = String.valueOf(dayOfMonth);
				}
				callback.getDate(String.valueOf(myyear) + "-" + mounth + "-"
						+ day);
			}
		};
		DatePickerDialog dialog = new DatePickerDialog(context, listener,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	public interface TimeCallback {

		public void getDate(String date);
	}

	public static boolean compareTime(String startTime, String endTime) {
		boolean state = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dt1;
		Date dt2;
		try {
			dt1 = sdf.parse(startTime);
			dt2 = sdf.parse(endTime);
			// Returns true when the end date is the same day as the start or later. If either
			// string fails to parse, the caught exception leaves state at false.
			if (dt2.getTime() >= dt1.getTime()) {
				state = true;
			} else if (dt2.getTime() < dt1.getTime()) {
				state = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return state;
	}
}
