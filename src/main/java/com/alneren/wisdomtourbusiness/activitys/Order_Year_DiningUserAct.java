/*
 * Shows the yearly head count and total price for each role, plus up to four student rows, from
 * the summary held in Order_YearFrame.data. setData runs once at creation and again whenever the
 * frame sends message 1 after a successful reply. Each row's id is stored as the rows are filled.
 * Tapping a row opens Order_ClassAct for that id, passing the row's name and the frame's current
 * year as Date.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;

public class Order_Year_DiningUserAct extends MActivity {
	TextView count_student, count_teacher, price_student, price_teacher, name1,
			num1, name2, num2, name3, num3, name4, num4;
	LinearLayout door_tab1, door_tab2, door_tab3, door_tab4;
	/**
	 * SD_ID_1 to SD_ID_4 hold the ids of the four shown rows; SD_ID and SD_Name hold the tapped
	 * row and are overwritten on each tap.
	 */
	String SD_ID, SD_ID_1, SD_ID_2, SD_ID_3, SD_ID_4;
	String SD_Name;

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("Order_Year_DiningUserAct");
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
		// All four rows share one listener class, which tells them apart by view id.
		door_tab1.setOnClickListener(new onclic());
		door_tab2.setOnClickListener(new onclic());
		door_tab3.setOnClickListener(new onclic());
		door_tab4.setOnClickListener(new onclic());
		// Fills the screen from whatever reply the frame already holds, since the frame only
		// notifies children whose handlers are registered when a reply arrives.
		setData();
	}

	/**
	 * Only fields whose row matches are filled. RoleName values other than the two checked, or
	 * RowNum outside "1"–"4", are ignored. With duplicate RowNum the later row wins. The four
	 * slots are blanked and their ids cleared before they are filled; a role with no matching row
	 * keeps its previous text.
	 */
	private void setData() {
		if (Order_YearFrame.data != null
				&& Order_YearFrame.data.errorCode.equals("0")) {
			// Role rows are matched by their RoleName text: "学生" fills the student fields and "教师"
			// fills the teacher fields.
			if (Order_YearFrame.data.peopleSummary.size() > 0) {
				for (int i = 0; i < Order_YearFrame.data.peopleSummary.size(); i++) {
					if (Order_YearFrame.data.peopleSummary.get(i).RoleName
							.equals("学生")) {
						count_student
								.setText(Order_YearFrame.data.peopleSummary
										.get(i).RoleCount);
						price_student
								.setText(Order_YearFrame.data.peopleSummary
										.get(i).RoleTotalPrice);
					} else if (Order_YearFrame.data.peopleSummary.get(i).RoleName
							.equals("教师")) {

						count_teacher
								.setText(Order_YearFrame.data.peopleSummary
										.get(i).RoleCount);
						price_teacher
								.setText(Order_YearFrame.data.peopleSummary
										.get(i).RoleTotalPrice);
					}
				}
			}
			name1.setText(""); num1.setText(""); name2.setText(""); num2.setText("");
			name3.setText(""); num3.setText(""); name4.setText(""); num4.setText("");
			// Clearing the ids here means a slot with no row this time cannot be tapped through to
			// an id from an earlier reply.
			SD_ID_1 = SD_ID_2 = SD_ID_3 = SD_ID_4 = null;
			if (Order_YearFrame.data.studentSummary.size() > 0) {
				for (int i = 0; i < Order_YearFrame.data.studentSummary.size(); i++) {
					if (Order_YearFrame.data.studentSummary.get(i).RowNum
							.equals("1")) {

						name1.setText(Order_YearFrame.data.studentSummary
								.get(i).SD_Name);
						// The count gets a "人" suffix, so a StudentCount of "12" shows as "12人".
						num1.setText(Order_YearFrame.data.studentSummary
								.get(i).StudentCount + "人");
						SD_ID_1 = Order_YearFrame.data.studentSummary.get(i).SD_ID;
					} else if (Order_YearFrame.data.studentSummary.get(i).RowNum
							.equals("2")) {

						name2.setText(Order_YearFrame.data.studentSummary
								.get(i).SD_Name);
						num2.setText(Order_YearFrame.data.studentSummary
								.get(i).StudentCount + "人");
						SD_ID_2 = Order_YearFrame.data.studentSummary.get(i).SD_ID;
					} else if (Order_YearFrame.data.studentSummary.get(i).RowNum
							.equals("3")) {
						name3.setText(Order_YearFrame.data.studentSummary
								.get(i).SD_Name);
						num3.setText(Order_YearFrame.data.studentSummary
								.get(i).StudentCount + "人");
						SD_ID_3 = Order_YearFrame.data.studentSummary.get(i).SD_ID;
					} else if (Order_YearFrame.data.studentSummary.get(i).RowNum
							.equals("4")) {
						name4.setText(Order_YearFrame.data.studentSummary
								.get(i).SD_Name);
						num4.setText(Order_YearFrame.data.studentSummary
								.get(i).StudentCount + "人");
						SD_ID_4 = Order_YearFrame.data.studentSummary.get(i).SD_ID;
					}
				}
			}
		}
	}

	@Override
	public void disposeMsg(int msgId, Object param) {
		if (msgId == 1) {
			// If the reply is missing or failed, every count, price and row text is blanked rather
			// than left showing the previous year.
			if (Order_YearFrame.data != null
					&& Order_YearFrame.data.errorCode.equals("0")) {
				setData();
			} else {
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
		}
	}

	public class onclic implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Picks the name and id of the tapped slot; the name is read from the visible text, so
			// it is empty when that slot had no row.
			switch (v.getId()) {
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
			default:
				break;
			}
			// A slot whose id was never set, or was cleared by setData, opens nothing; otherwise
			// Order_ClassAct receives the row's name, its id and the frame's current year.
			if (SD_ID != null && !SD_ID.equals("")) {
				Intent i = new Intent();
				i.putExtra("SD_Name", SD_Name);
				i.putExtra("SD_ID", SD_ID);
				i.putExtra("Date", Order_YearFrame.Date);
				i.setClass(Order_Year_DiningUserAct.this, Order_ClassAct.class);
				startActivity(i);
			}
		}

	}

}
