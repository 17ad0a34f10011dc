/*
 * Shows the student and teacher head counts and total prices plus up to four department tabs, all
 * read from the static Order_TimeFrame.data. create binds the views and calls setData, which draws
 * only when the data is present with errorCode "0". disposeMsg on action 1 either redraws through
 * setData or blanks every field and id. setData leaves each tab's SD_ID in SD_ID_1 to SD_ID_4, and
 * the click listener reads them to open Order_ClassAct for that department with the single date in
 * Order_TimeFrame.Date.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;

public class Order_Time_DiningUserAct extends MActivity
{
	TextView count_student;
	TextView count_teacher;
	TextView price_student;
	TextView price_teacher;
	TextView name1;
	TextView num1;
	TextView name2;
	TextView num2;
	TextView name3;
	TextView num3;
	TextView name4;
	TextView num4;
	/**
	 * SD_ID_1 to SD_ID_4 match tabs 1 to 4 and stay null for a tab with no row. SD_ID and SD_Name
	 * hold the latest clicked tab.
	 */
	String SD_ID_1;
	String SD_ID_2;
	String SD_ID_3;
	String SD_ID_4;
	LinearLayout door_tab1;
	LinearLayout door_tab2;
	LinearLayout door_tab3;
	LinearLayout door_tab4;
	String SD_ID;
	String SD_Name;

	@Override
	protected void create(Bundle savedInstanceState)
	{
		setId("Order_Time_DiningUserAct");
		setContentView(R.layout.order_dininguser);
		count_student = (TextView) findViewById(R.id.count_student);
		count_teacher = (TextView) findViewById(R.id.count_teacher);
		price_student = (TextView) findViewById(R.id.price_student);
		price_teacher = (TextView) findViewById(R.id.price_teacher);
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
		// Drawing here only succeeds when the data was loaded before this screen opened; otherwise
		// the fields stay unfilled until disposeMsg action 1.
		setData();
	}

	/**
	 * Does nothing unless Order_TimeFrame.data is non-null with errorCode "0". Role rows are
	 * matched by exact RoleName, "学生" or "教师"; other roles are skipped, and a role missing from
	 * the list leaves its two fields with their previous text.
	 */
	private void setData()
	{
		if (Order_TimeFrame.data != null && Order_TimeFrame.data.errorCode.equals("0"))
		{
			if (Order_TimeFrame.data.peopleSummary.size() > 0)
			{
				for (int i = 0; i < Order_TimeFrame.data.peopleSummary.size(); i++)
				{
					if (Order_TimeFrame.data.peopleSummary.get(i).RoleName.equals("学生"))
					{
						count_student.setText(Order_TimeFrame.data.peopleSummary.get(i).RoleCount);
						price_student.setText(Order_TimeFrame.data.peopleSummary.get(i).RoleTotalPrice);
					}
					else if (Order_TimeFrame.data.peopleSummary.get(i).RoleName.equals("教师"))
					{
						count_teacher.setText(Order_TimeFrame.data.peopleSummary.get(i).RoleCount);
						price_teacher.setText(Order_TimeFrame.data.peopleSummary.get(i).RoleTotalPrice);
					}
				}
			}

			// The four tabs are blanked and their ids cleared before they are filled.
			name1.setText(""); num1.setText(""); name2.setText(""); num2.setText("");
			name3.setText(""); num3.setText(""); name4.setText(""); num4.setText("");
			SD_ID_1 = SD_ID_2 = SD_ID_3 = SD_ID_4 = null;
			// Rows are placed by RowNum "1" to "4", and any other value is ignored. A repeated
			// RowNum overwrites the earlier row, so at most four departments appear. The count is
			// shown followed by "人".
			if (Order_TimeFrame.data.studentSummary.size() > 0)
			{
				for (int i = 0; i < Order_TimeFrame.data.studentSummary.size(); i++)
				{
					if (Order_TimeFrame.data.studentSummary.get(i).RowNum.equals("1"))
					{
						name1.setText(Order_TimeFrame.data.studentSummary.get(i).SD_Name);
						num1.setText(Order_TimeFrame.data.studentSummary.get(i).StudentCount + "人");
						SD_ID_1 = Order_TimeFrame.data.studentSummary.get(i).SD_ID;
					}
					else if (Order_TimeFrame.data.studentSummary.get(i).RowNum.equals("2"))
					{
						name2.setText(Order_TimeFrame.data.studentSummary.get(i).SD_Name);
						num2.setText(Order_TimeFrame.data.studentSummary.get(i).StudentCount + "人");
						SD_ID_2 = Order_TimeFrame.data.studentSummary.get(i).SD_ID;
					}
					else if (Order_TimeFrame.data.studentSummary.get(i).RowNum.equals("3"))
					{
						name3.setText(Order_TimeFrame.data.studentSummary.get(i).SD_Name);
						num3.setText(Order_TimeFrame.data.studentSummary.get(i).StudentCount + "人");
						SD_ID_3 = Order_TimeFrame.data.studentSummary.get(i).SD_ID;
					}
					else if (Order_TimeFrame.data.studentSummary.get(i).RowNum.equals("4"))
					{
						name4.setText(Order_TimeFrame.data.studentSummary.get(i).SD_Name);
						num4.setText(Order_TimeFrame.data.studentSummary.get(i).StudentCount + "人");
						SD_ID_4 = Order_TimeFrame.data.studentSummary.get(i).SD_ID;
					}
				}
			}
		}
	}

	/**
	 * Only action 1 is handled; other actions change nothing on screen.
	 */
	@Override
	public void disposeMsg(int action, Object data)
	{
		switch (action)
		{
		case 1:
			if (Order_TimeFrame.data != null && Order_TimeFrame.data.errorCode.equals("0"))
			{
				setData();
			}
			else
			{
				// On a missing or failed result the visible text is blanked and SD_ID_1 to
				// SD_ID_4 are cleared.
				SD_ID_1 = null;
				SD_ID_2 = null;
				SD_ID_3 = null;
				SD_ID_4 = null;
				count_student.setText("");
				count_teacher.setText("");
				price_teacher.setText("");
				price_student.setText("");
				name1.setText("");
				num1.setText("");
				name2.setText("");
				num2.setText("");
				name3.setText("");
				num3.setText("");
				name4.setText("");
				num4.setText("");
			}
			break;
		}
	}

	/**
	 * Maps the clicked tab to its visible name and stored SD_ID. It opens the class list only when
	 * that id is non-null and non-empty, so a tab left blank by setData or by a failed load does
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
				// The date is read from Order_TimeFrame at click time, so it follows whatever that
				// class holds when the tab is pressed.
				i.putExtra("Date", Order_TimeFrame.Date);
				
				i.setClass(Order_Time_DiningUserAct.this, Order_ClassAct.class);
				startActivity(i);
			}
		}
	}

}
