/*
 * Shows a date picker seeded from initDate in yyyy/MM/dd form, falling back to the current date
 * when the parse gives null. On confirmation it writes the chosen date back into the text view in
 * that same form. Because input and output use one pattern, the view's current text can be passed
 * in again as initDate for the next pick.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.unitls.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择: 从initDate("yyyy/MM/dd", 空时为今天)开始, 选定的日期以"yyyy/MM/dd"写入文本框
 */
public class DateTimePickDialogUtil3 {
	private Activity activity;
	private String initDate;

	public DateTimePickDialogUtil3(Activity activity, String initDate) {
		this.activity = activity;
		this.initDate = initDate;
	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		final Calendar calendar = Calendar.getInstance();
		Date date = DateUtil.strToDate("yyyy/MM/dd", initDate);
		if (date != null)
			calendar.setTime(date);
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				calendar.set(year, month, day);
				inputDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy/MM/dd"));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		return dialog;
	}
}
