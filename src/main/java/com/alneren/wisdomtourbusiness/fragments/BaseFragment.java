/*
 * Shared base for fragments with a date bar: it fills a text view with today's date, wires left
 * and right arrows that step that date back or forward by one day or one month, and offers a
 * year-month picker dialog. Each change rewrites the text view and then passes its new text to a
 * DataBack listener, so the text view holds the current date. The arrow handlers parse whatever
 * the text holds, so it must already be in the "yyyy年MM月dd日" or "yyyy年MM月" form, as
 * inittimeSelectedView or the picker writes it.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseFragment extends Fragment {

	protected PopupWindow popupWindow;

	/**
	 * Pads month numbers to two digits, e.g. 3 becomes "03", so stepped months keep the "MM"
	 * width.
	 */
	final protected DecimalFormat df = new DecimalFormat("00");

	protected int currentIndex;

	protected String typename;

	/**
	 * Wires the left arrow to step the shown date back; withday selects day mode, otherwise month
	 * mode, and the new text is handed to listener after each step.
	 */
	protected void showtimeSelectedView_leftArrow(View view, final boolean withday,
			final DataBack listener) {

		ImageView left_arrow = (ImageView) view.findViewById(R.id.left_arrow);
		final TextView time_tv = (TextView) view.findViewById(R.id.time_tv);

		left_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (withday) {
					// Day mode parses the text to epoch milliseconds, subtracts 86400000 (one day
					// in milliseconds), then formats the result back into the same pattern.
					long time = Utility.getDefineDateTime(time_tv.getText()
							.toString(), "yyyy年MM月dd日")
							- 86400000;
					time_tv.setText(Utility.getDefineDateTime(time,
							"yyyy年MM月dd日"));
					listener.getdataBack(time_tv.getText().toString());
					return;
				} else {
					// Month mode reformats the parsed time to get the year and the unpadded month,
					// e.g. "2024年03月" gives "2024" and "3".
					long time = Utility.getDefineDateTime(time_tv.getText()
							.toString(), "yyyy年MM月");
					String year = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "yyyy");
					String month = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "M");
					// From February on, the year stays and the previous month is written padded:
					// "2024年03月" becomes "2024年02月". January instead rolls to December of the
					// prior year: "2024年01月" becomes "2023年12月".
					if (Integer.valueOf(month).intValue() >= 2) {
						time_tv.setText(Utility.getDefineDateTime(time,
								"yyyy年")
								+ df.format(Integer.valueOf(month).intValue() - 1)
								+ "月");
					} else {
						time_tv.setText(Integer.valueOf(year).intValue() - 1
								+ "年12月");
					}
					listener.getdataBack(time_tv.getText().toString());
				}
			}
		});
	}

	/**
	 * Sets the text view to the current date in day or month form and attaches listener to its
	 * click, which callers can use to open a picker such as showExitGameAlert.
	 */
	protected void inittimeSelectedView(View view, boolean withday,
			View.OnClickListener listener) {
		TextView time_tv = (TextView) view.findViewById(R.id.time_tv);
		if (withday) {
			time_tv.setText(Utility.getDefineDateTime(
					System.currentTimeMillis(), "yyyy年MM月dd日"));
		} else {
			time_tv.setText(Utility.getDefineDateTime(
					System.currentTimeMillis(), "yyyy年MM月"));
		}
		time_tv.setOnClickListener(listener);
	}

	/**
	 * Mirrors the left arrow: it steps forward one day by adding 86400000 ms, or forward one
	 * month.
	 */
	protected void showtimeSelectedView_rightArrow(View view, final boolean withday,
			final DataBack listener) {
		ImageView left_arrow = (ImageView) view.findViewById(R.id.right_arrow);
		final TextView time_tv = (TextView) view.findViewById(R.id.time_tv);
		left_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (withday) {
					long time = Utility.getDefineDateTime(time_tv.getText()
							.toString(), "yyyy年MM月dd日")
							+ 86400000;
					time_tv.setText(Utility.getDefineDateTime(time,
							"yyyy年MM月dd日"));
					listener.getdataBack(time_tv.getText().toString());
					return;
				} else {
					long time = Utility.getDefineDateTime(time_tv.getText()
							.toString(), "yyyy年MM月");
					String year = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "yyyy");
					String month = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "M");
					String nowmonth = Utility.getDefineDateTime(
							System.currentTimeMillis(), "M");
					// Up to November the month is incremented in place, so "2024年11月" becomes
					// "2024年12月". December rolls to January of the next year, so "2024年12月"
					// becomes "2025年01月".
					if (Integer.valueOf(month).intValue() <= 11) {
						time_tv.setText(Utility.getDefineDateTime(time,
								"yyyy年")
								+ df.format(Integer.valueOf(month).intValue() + 1)
								+ "月");
					} else {
						time_tv.setText(Integer.valueOf(year).intValue() + 1
								+ "年01月");
					}
					listener.getdataBack(time_tv.getText().toString());
				}
			}
		});
	}

	/**
	 * Opens a dialog with a DatePicker seeded from showDate's year-month text. Confirming writes
	 * the picked year and month back to showDate and calls dataBack with that text; cancelling
	 * leaves both untouched.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void showExitGameAlert(final TextView showDate,
			final DataBack dataBack) {
		final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.datepicker_layout);
		DatePicker dp = (DatePicker) window.findViewById(R.id.dpPicker);
		// The calendar is shared by the change listener and the OK handler, so it carries the
		// latest picked date until confirmation.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Utility.getDefineDateTime(showDate.getText()
				.toString(), "yyyy年MM月"));
		final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		// Hide the day column so only year and month can be picked
		if (Build.VERSION.SDK_INT >= 21) {
			// On API 21 and later the day spinner is looked up by its platform id name; a zero id
			// or a missing view leaves the day column visible rather than failing.
			int daySpinnerId = Resources.getSystem().getIdentifier("day", "id",
					"android");
			if (daySpinnerId != 0) {
				View daySpinner = dp.findViewById(daySpinnerId);
				if (daySpinner != null) {
					daySpinner.setVisibility(View.GONE);
				}
			}
		} else {
			// Older versions reach the day spinner by position, assuming the picker's first child
			// holds the spinner row with the day as its third entry.
			ViewGroup mSpinners = (ViewGroup) ((ViewGroup) dp.getChildAt(0))
					.getChildAt(0);
			View dayPicker = mSpinners.getChildAt(2);
			dayPicker.setVisibility(View.GONE);
		}

		// Month is zero-based in both Calendar and DatePicker, so it passes through unchanged.
		dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						calendar.set(year, monthOfYear, dayOfMonth);
					}
				});

		RelativeLayout ok = (RelativeLayout) window.findViewById(R.id.YES);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only year and month reach the text, so the format drops the picked day.
				showDate.setText(format.format(calendar.getTime()));
				dataBack.getdataBack(showDate.getText().toString());
				dlg.cancel();
			}
		});
		RelativeLayout cancel = (RelativeLayout) window.findViewById(R.id.NO);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.cancel();
			}
		});
	}

	/**
	 * Shows text briefly as a toast on the host activity.
	 */
	public void showToastShort(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
