/*
 * Shows a date picker seeded from initDate in yyyy-MM-dd form, or from the current date when the
 * parse gives null. It hands the chosen date, in the same form, to the first handler registered in
 * Frame.HANDLES under actFrom as message msgCode. Unlike the other variants it writes to no view,
 * so the result reaches only that handler.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.unitls.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择: 从initDate("yyyy-MM-dd")开始, 选定的日期("yyyy-MM-dd")以消息msgCode发给actFrom
 */
public class DateTimePickDialogUtil4 {
	private Activity activity;
	private String initDate;
	private int msgCode;
	private String actFrom;

	public DateTimePickDialogUtil4(Activity activity, String initDate, int msgCode, String actFrom) {
		this.activity = activity;
		this.initDate = initDate;
		this.msgCode = msgCode;
		this.actFrom = actFrom;
	}

	public AlertDialog dateTimePicKDialog() {
		final Calendar calendar = Calendar.getInstance();
		Date date = DateUtil.strToDate("yyyy-MM-dd", initDate);
		if (date != null)
			calendar.setTime(date);
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The picker's month is zero-based, matching Calendar, so it is set unchanged.
				calendar.set(year, month, day);
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(msgCode,
						DateUtil.clanderTodatetime(calendar, "yyyy-MM-dd"));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		return dialog;
	}
}
