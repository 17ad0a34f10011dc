/*
 * Shows the month's dining head counts and total prices for the student and teacher roles, plus up
 * to four door slots with per-door student counts, all read from the shared Order_MonthFrame.data,
 * which this screen never loads itself. create binds the views, gives each door layout its own
 * listener, and fills the labels once; disposeMsg with request 1 refills or blanks them when the
 * shared data changes. Each door slot keeps an SD_ID_n id alongside its labels. A tap copies that
 * slot's name and id into SD_Name and SD_ID and opens Order_ClassAct with the shared Date, and an
 * empty slot opens nothing.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;

/**
 * 订餐人数
 *
 */
public class Order_Month_DiningUserAct extends MActivity {
	/**
	 * Count and price labels for the two roles, set straight from the RoleCount and RoleTotalPrice
	 * text of the matching peopleSummary row.
	 */
	TextView count_student, count_teacher,price_student,price_teacher;
	TextView name1,name2,name3,name4;													// 门名称
	TextView num1,num2,num3,num4;													 // 门对应人数
	/**
	 * The name and id of the slot last tapped; each tap writes them and the same tap reads them to
	 * build the Intent.
	 */
	String SD_ID, SD_Name;
	/**
	 * Ids for door slots 1 to 4, taken from studentSummary rows; null means the slot has no row
	 * and a tap on it does nothing.
	 */
	String SD_ID_1, SD_ID_2, SD_ID_3, SD_ID_4;
	LinearLayout door_tab1, door_tab2, door_tab3, door_tab4;				// 门名称布局

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("Order_Month_DiningUserAct");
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
		// Each instance tells the slots apart only by view id, so these layout ids must match the
		// cases in onClick.
		door_tab1.setOnClickListener(new onclic());
		door_tab2.setOnClickListener(new onclic());
		door_tab3.setOnClickListener(new onclic());
		door_tab4.setOnClickListener(new onclic());
		setData();
	}

	/**
	 * Reads the shared Order_MonthFrame.data, which this screen never loads itself. Only roles
	 * named exactly "学生" or "教师" are shown, and other roles are skipped. A role missing from new
	 * data keeps its earlier text; door slots are cleared before they are filled.
	 */
	private void setData() {
		if(Order_MonthFrame.data != null && Order_MonthFrame.data.errorCode.equals("0")){			
			if (Order_MonthFrame.data.peopleSummary.size() > 0) {
				for (int i = 0; i < Order_MonthFrame.data.peopleSummary
						.size(); i++) {
					if(Order_MonthFrame.data.peopleSummary.get(i).RoleName.equals("学生")){
						count_student.setText(Order_MonthFrame.data.peopleSummary.get(i).RoleCount);
						price_student.setText(Order_MonthFrame.data.peopleSummary.get(i).RoleTotalPrice);
					}else if(Order_MonthFrame.data.peopleSummary.get(i).RoleName
							.equals("教师")){
						count_teacher.setText(Order_MonthFrame.data.peopleSummary.get(i).RoleCount);
						price_teacher.setText(Order_MonthFrame.data.peopleSummary.get(i).RoleTotalPrice);
					}
				}
			}
			name1.setText(""); num1.setText(""); name2.setText(""); num2.setText("");
			name3.setText(""); num3.setText(""); name4.setText(""); num4.setText("");
			// Ids are cleared along with the text so that a slot left empty by new data cannot
			// still open the previous door.
			SD_ID_1 = SD_ID_2 = SD_ID_3 = SD_ID_4 = null;
			if(Order_MonthFrame.data.studentSummary.size() > 0){
				for (int i = 0; i < Order_MonthFrame.data.studentSummary.size(); i++) {
					// RowNum picks the slot, not the list position: a row with RowNum "3" at index
					// 0 fills slot 3. Other RowNum values are ignored, and if two rows share a
					// RowNum, the later one stays on screen.
					if(Order_MonthFrame.data.studentSummary.get(i).RowNum.equals("1")){
						name1.setText(Order_MonthFrame.data.studentSummary.get(i).SD_Name);
						// The count gets the suffix "人", so a StudentCount of "12" shows as "12人".
						num1.setText(Order_MonthFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_1 = Order_MonthFrame.data.studentSummary.get(i).SD_ID;
						
					}else if(Order_MonthFrame.data.studentSummary.get(i).RowNum.equals("2")){
						name2.setText(Order_MonthFrame.data.studentSummary.get(i).SD_Name);
						num2.setText(Order_MonthFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_2 = Order_MonthFrame.data.studentSummary.get(i).SD_ID;
						
					}else if(Order_MonthFrame.data.studentSummary.get(i).RowNum.equals("3")){
						name3.setText(Order_MonthFrame.data.studentSummary.get(i).SD_Name);
						num3.setText(Order_MonthFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_3 = Order_MonthFrame.data.studentSummary.get(i).SD_ID;
						
					}else if(Order_MonthFrame.data.studentSummary.get(i).RowNum.equals("4")){
						name4.setText(Order_MonthFrame.data.studentSummary.get(i).SD_Name);
						num4.setText(Order_MonthFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_4 = Order_MonthFrame.data.studentSummary.get(i).SD_ID;
					}
				}
			}
		}
		
	}

	@Override
	public void disposeMsg(int requestCode, Object obj) {
		// Request 1 means the shared data was refreshed. Invalid data blanks every label and
		// clears the stored SD_ID_n values.
		if (requestCode == 1) {	
			if(Order_MonthFrame.data != null && Order_MonthFrame.data.errorCode.equals("0")){			
				setData();
			}else{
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
				SD_ID_1 = SD_ID_2 = SD_ID_3 = SD_ID_4 = null;
			}
		}

	}
	/**门点击事件
	 * 
	 *
	 */
	public class onclic implements View.OnClickListener{

		@Override
		public void onClick(View v) {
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
			// A null or empty id means the slot has no door behind it, so no screen opens.
			if (SD_ID != null && !SD_ID.equals("")) {
				Intent i = new Intent();
				i.putExtra("SD_Name", SD_Name);
				i.putExtra("SD_ID", SD_ID);
				// The shared month Date is passed so that the class screen shows the same month as
				// this one.
				i.putExtra("Date", Order_MonthFrame.Date);
				i.setClass(Order_Month_DiningUserAct.this,Order_ClassAct.class);
				startActivity(i);
			}
		}
	}
}
