/*
 * Shows a date picker that starts on the date parsed from initDate, or on today when the parse
 * gives null. On confirmation it writes the chosen date into the given text view and sends that
 * same text, as message code 3, to the first handler registered in Frame.HANDLES under actFrom.
 * The dialog is shown before it is returned.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.unitls.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择: 从initDate("yyyy年M月d日")开始, 选定的日期以"yyyy-MM-dd"写入文本框, 再给actFrom发消息3
 */
public class DateTimePickDialogUtil2 {
	private Activity activity;
	private String initDate;
	private String actFrom;

	public DateTimePickDialogUtil2(Activity activity, String initDate, String actFrom) {
		this.activity = activity;
		this.initDate = initDate;
		this.actFrom = actFrom;
	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		final Calendar calendar = Calendar.getInstance();
		Date date = DateUtil.strToDate("yyyy年M月d日", initDate);
		if (date != null)
			calendar.setTime(date);
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// Only the year, month and day change on the shared calendar. The month arrives
				// zero-based, as Calendar expects, so picking March sets month 2.
				calendar.set(year, month, day);
				inputDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy-MM-dd"));
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(3, inputDate.getText().toString());
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		return dialog;
	}
}
