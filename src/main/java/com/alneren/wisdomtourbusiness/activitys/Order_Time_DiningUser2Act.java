/*
 * Shows meal-order counts and prices (breakfast, lunch, dinner and overall) read from the static
 * Order_TimeFrame2.data, in one of three views chosen by a radio group. The views are totals
 * summed over all role rows, the single row whose RoleName is "教师", or the row whose RoleName is
 * "学生" together with up to four department tabs. The chosen view is kept in dataType so that
 * disposeMsg, on action 1, can redraw the same view after the data changes. setDepData stores each
 * tab's SD_ID in SD_ID_1 to SD_ID_4, and the click listener reads them back to open
 * Order_Time_ClassAct for that department with the Order_TimeFrame2 date range.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;

public class Order_Time_DiningUser2Act extends MActivity
{

	private RadioGroup group;
	RadioButton rbt1;
	RadioButton rbt2;
	RadioButton rbt3;
	TextView t1;
	TextView t2;
	TextView t3;
	TextView t4;
	TextView t5;
	TextView t6;
	TextView t7;
	TextView t8;
	TextView name1;
	TextView num1;
	TextView name2;
	TextView num2;
	TextView name3;
	TextView num3;
	TextView name4;
	TextView num4;
	LinearLayout door_tab1;
	LinearLayout door_tab2;
	LinearLayout door_tab3;
	LinearLayout door_tab4;
	/**
	 * SD_Name and SD_ID hold the tab picked by the latest click. SD_ID_1 to SD_ID_4 are filled by
	 * setDepData and cleared to null whenever the department rows are redrawn or the data check
	 * fails.
	 */
	private String SD_Name;
	private String SD_ID;
	private String SD_ID_1;
	private String SD_ID_2;
	private String SD_ID_3;
	private String SD_ID_4;
	LinearLayout layout_department;
	// 0: all roles, 1: teachers, 2: students
	int dataType = 0;

	/**
	 * Binds every view and listener before any data is drawn. The first render happens here only
	 * when Order_TimeFrame2.data is already present with errorCode "0"; otherwise the screen waits
	 * for disposeMsg action 1.
	 */
	@Override
	protected void create(Bundle savedInstanceState)
	{
		setContentView(R.layout.time_order_dininguser);
		setId("Order_Time_DiningUser2Act");
		group = (RadioGroup) findViewById(R.id.group);
		rbt1 = (RadioButton) findViewById(R.id.radiobtn1);
		rbt2 = (RadioButton) findViewById(R.id.radiobtn2);
		rbt3 = (RadioButton) findViewById(R.id.radiobtn3);
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		t4 = (TextView) findViewById(R.id.text4);
		t5 = (TextView) findViewById(R.id.text5);
		t6 = (TextView) findViewById(R.id.text6);
		t7 = (TextView) findViewById(R.id.text7);
		t8 = (TextView) findViewById(R.id.text8);
		name1 = (TextView) findViewById(R.id.name1);
		num1 = (TextView) findViewById(R.id.num1);
		name2 = (TextView) findViewById(R.id.name2);
		num2 = (TextView) findViewById(R.id.num2);
		name3 = (TextView) findViewById(R.id.name3);
		num3 = (TextView) findViewById(R.id.num3);
		name4 = (TextView) findViewById(R.id.name4);
		num4 = (TextView) findViewById(R.id.num4);
		door_tab1 = (LinearLayout) findViewById(R.id.door_tab1);
		door_tab2 = (LinearLayout) findViewById(R.id.door_tab2);
		door_tab3 = (LinearLayout) findViewById(R.id.door_tab3);
		door_tab4 = (LinearLayout) findViewById(R.id.door_tab4);
		door_tab1.setOnClickListener(new onclic());
		door_tab2.setOnClickListener(new onclic());
		door_tab3.setOnClickListener(new onclic());
		door_tab4.setOnClickListener(new onclic());
		layout_department = (LinearLayout) findViewById(R.id.layout_department);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Each case records the view in dataType before drawing, because disposeMsg uses
				// that value to redraw later. Only the student case shows and fills the department
				// panel.
				switch (checkedId)
				{
				case R.id.radiobtn1:
					dataType = 0;
					layout_department.setVisibility(View.GONE);
					setTotalData();
					break;
				case R.id.radiobtn2:
					dataType = 1;
					layout_department.setVisibility(View.GONE);
					// Each matching row overwrites t1 to t8, so with several teacher rows the last
					// one is shown. With none, the fields keep whatever the previous view drew.
					for (int i = 0; i < Order_TimeFrame2.data.peopleSummary.size(); i++)
					{
						if (Order_TimeFrame2.data.peopleSummary.get(i).RoleName.equals("教师"))
						{
							setCategoryData(i);
						}
					}
					break;
				case R.id.radiobtn3:
					dataType = 2;
					layout_department.setVisibility(View.VISIBLE);

					for (int i = 0; i < Order_TimeFrame2.data.peopleSummary.size(); i++)
					{
						if (Order_TimeFrame2.data.peopleSummary.get(i).RoleName.equals("学生"))
						{
							setCategoryData(i);
						}
					}
					// setDepData runs after the student row is drawn, so the tabs hold the current
					// studentSummary rows and fresh SD_ID values.
					setDepData();
					break;
				default:
					break;
				}
			}
		});
		// Reset to the totals view so that a later redraw from disposeMsg matches what is drawn
		// just below.
		dataType = 0;
		if (Order_TimeFrame2.data != null && Order_TimeFrame2.data.errorCode.equals("0"))
		{
			layout_department.setVisibility(View.GONE);
			setTotalData();
		}
	}

	/**
	 * Sums each count with Integer.parseInt and each price with Float.valueOf over every
	 * peopleSummary row, so a non-numeric string throws NumberFormatException. Example: two rows
	 * with RoleCount "3" and "5" and RoleTotalPrice "12.5" and "20" give t1 "8" and t2 "32.5". An
	 * empty list gives "0" for counts and "0.0" for prices.
	 */
	public void setTotalData()
	{
		int RoleTotalCount = 0;
		int BreakFastTotalCount = 0;
		int LunchTotalCount = 0;
		int DinnerTotalCount = 0;
		float RoleTotalPrice = 0;
		float BreakFastTotalPrice = 0;
		float LunchTotalPrice = 0;
		float DinnerTotalPrice = 0;

		for (int i = 0; i < Order_TimeFrame2.data.peopleSummary.size(); i++)
		{
			RoleTotalCount += Integer.parseInt(Order_TimeFrame2.data.peopleSummary.get(i).RoleCount);
			BreakFastTotalCount += Integer.parseInt(Order_TimeFrame2.data.peopleSummary.get(i).BreakFastCount);
			LunchTotalCount += Integer.parseInt(Order_TimeFrame2.data.peopleSummary.get(i).LunchCount);
			DinnerTotalCount += Integer.parseInt(Order_TimeFrame2.data.peopleSummary.get(i).DinnerCount);
			RoleTotalPrice += Float.valueOf(Order_TimeFrame2.data.peopleSummary.get(i).RoleTotalPrice);
			BreakFastTotalPrice += Float.valueOf(Order_TimeFrame2.data.peopleSummary.get(i).BreakFastPrice);
			LunchTotalPrice += Float.valueOf(Order_TimeFrame2.data.peopleSummary.get(i).LunchPrice);
			DinnerTotalPrice += Float.valueOf(Order_TimeFrame2.data.peopleSummary.get(i).DinnerPrice);

		}
		// Prices are floats turned into text, so a whole-number sum shows a trailing ".0"; for
		// example, 20 becomes "20.0".
		t1.setText(RoleTotalCount + "");
		t2.setText(RoleTotalPrice + "");
		t3.setText(BreakFastTotalCount + "");
		t4.setText(BreakFastTotalPrice + "");
		t5.setText(LunchTotalCount + "");
		t6.setText(LunchTotalPrice + "");
		t7.setText(DinnerTotalCount + "");
		t8.setText(DinnerTotalPrice + "");
	}

	/**
	 * Copies the strings of row i as they are, without parsing, so values appear exactly as
	 * received. For example, "20" stays "20" where the totals view would show "20.0". i must be a
	 * valid index into peopleSummary.
	 */
	public void setCategoryData(int i)
	{
		t1.setText(Order_TimeFrame2.data.peopleSummary.get(i).RoleCount);
		t2.setText(Order_TimeFrame2.data.peopleSummary.get(i).RoleTotalPrice);
		t3.setText(Order_TimeFrame2.data.peopleSummary.get(i).BreakFastCount);
		t4.setText(Order_TimeFrame2.data.peopleSummary.get(i).BreakFastPrice);
		t5.setText(Order_TimeFrame2.data.peopleSummary.get(i).LunchCount);
		t6.setText(Order_TimeFrame2.data.peopleSummary.get(i).LunchPrice);
		t7.setText(Order_TimeFrame2.data.peopleSummary.get(i).DinnerCount);
		t8.setText(Order_TimeFrame2.data.peopleSummary.get(i).DinnerPrice);
	}

	/**
	 * Places each department row by its RowNum, "1" to "4", and ignores any other value. A
	 * repeated RowNum overwrites the earlier row. The four tabs are blanked and their SD_ID values
	 * cleared first, so a tab with no row stays empty.
	 */
	public void setDepData()
	{
		name1.setText(""); num1.setText(""); name2.setText(""); num2.setText("");
		name3.setText(""); num3.setText(""); name4.setText(""); num4.setText("");
		SD_ID_1 = SD_ID_2 = SD_ID_3 = SD_ID_4 = null;
		if (Order_TimeFrame2.data.studentSummary.size() > 0)
		{
			for (int i = 0; i < Order_TimeFrame2.data.studentSummary.size(); i++)
			{
				if (Order_TimeFrame2.data.studentSummary.get(i).RowNum.equals("1"))
				{
					name1.setText(Order_TimeFrame2.data.studentSummary.get(i).SD_Name);
					num1.setText(Order_TimeFrame2.data.studentSummary.get(i).StudentCount + "人");
					SD_ID_1 = Order_TimeFrame2.data.studentSummary.get(i).SD_ID;
				}
				else if (Order_TimeFrame2.data.studentSummary.get(i).RowNum.equals("2"))
				{
					name2.setText(Order_TimeFrame2.data.studentSummary.get(i).SD_Name);
					num2.setText(Order_TimeFrame2.data.studentSummary.get(i).StudentCount + "人");
					SD_ID_2 = Order_TimeFrame2.data.studentSummary.get(i).SD_ID;
				}
				else if (Order_TimeFrame2.data.studentSummary.get(i).RowNum.equals("3"))
				{
					name3.setText(Order_TimeFrame2.data.studentSummary.get(i).SD_Name);
					num3.setText(Order_TimeFrame2.data.studentSummary.get(i).StudentCount + "人");
					SD_ID_3 = Order_TimeFrame2.data.studentSummary.get(i).SD_ID;
				}
				else if (Order_TimeFrame2.data.studentSummary.get(i).RowNum.equals("4"))
				{
					name4.setText(Order_TimeFrame2.data.studentSummary.get(i).SD_Name);
					num4.setText(Order_TimeFrame2.data.studentSummary.get(i).StudentCount + "人");
					SD_ID_4 = Order_TimeFrame2.data.studentSummary.get(i).SD_ID;
				}
			}
		}
	}

	/**
	 * Only action 1 is handled. With valid data it redraws the view stored in dataType, so a
	 * reload keeps the radio option the user chose; other actions are ignored.
	 */
	@Override
	public void disposeMsg(int action, Object data)
	{
		switch (action)
		{
		case 1:
			if (Order_TimeFrame2.data != null && Order_TimeFrame2.data.errorCode.equals("0"))
			{
				switch (dataType)
				{
				case 0:
					layout_department.setVisibility(View.GONE);
					setTotalData();
					break;
				case 1:
					layout_department.setVisibility(View.GONE);
					for (int i = 0; i < Order_TimeFrame2.data.peopleSummary.size(); i++)
					{
						if (Order_TimeFrame2.data.peopleSummary.get(i).RoleName.equals("教师"))
						{
							setCategoryData(i);
						}
					}
					break;
				case 2:
					layout_department.setVisibility(View.VISIBLE);
					for (int i = 0; i < Order_TimeFrame2.data.peopleSummary.size(); i++)
					{
						if (Order_TimeFrame2.data.peopleSummary.get(i).RoleName.equals("学生"))
						{
							setCategoryData(i);
						}
					}
					break;
				}
				// Runs for every dataType, so the hidden department tabs are refreshed too. When
				// the check fails, the last values stay on screen but the SD_ID values are
				// cleared, so a tab opens no class list for the new dates.
				setDepData();
			}
			else
			{
				SD_ID_1 = SD_ID_2 = SD_ID_3 = SD_ID_4 = null;
			}
			break;
		}
	}

	/**
	 * Shared by all four department tabs: the view id picks the tab's visible name and stored
	 * SD_ID. A launch happens only when that SD_ID is non-null and non-empty, so a blank tab does
	 * nothing.
	 */
	public class onclic implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.door_tab1:
				SD_Name = name1.getText().toString();
				SD_ID = SD_ID_1;
				break;
			case R.id.door_tab2:
				SD_Name = name2.getText().toString();
				SD_ID = SD_ID_2;
				break;
			case R.id.door_tab3:
				SD_Name = name3.getText().toString();
				SD_ID = SD_ID_3;
				break;
			case R.id.door_tab4:
				SD_Name = name4.getText().toString();
				SD_ID = SD_ID_4;
				break;
			}

			if (SD_ID != null && !SD_ID.equals(""))
			{
				Intent i = new Intent();
				i.putExtra("SD_Name", SD_Name);
				i.putExtra("SD_ID", SD_ID);
				// The date range is read from Order_TimeFrame2 at click time, not stored when the
				// tabs were filled.
				i.putExtra("startDate", Order_TimeFrame2.startDate);
				i.putExtra("endDate", Order_TimeFrame2.endDate);
				
				i.setClass(Order_Time_DiningUser2Act.this, Order_Time_ClassAct.class);
				startActivity(i);
			}

		}
	}
}
