/*
 * Shows the day summary held by the frame: counts and total prices for two role names, and up to
 * four ranked entries, each with a name and a student count. It sends no request of its own. It
 * reads Order_DayFrame.data once in create and again whenever the frame sends message 1 after a
 * new response. Each entry's SD_ID is kept beside its slot, and tapping a slot opens
 * Order_ClassAct for that entry and the frame's current Date.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;

public class Order_Day_DiningUserAct extends MActivity{

	TextView count_student;
	TextView count_teacher;
	TextView price_student;
	TextView price_teacher;
	TextView name1;
	TextView name2;
	TextView name3;
	TextView name4;
	TextView num1;
	TextView num2;
	TextView num3;
	TextView num4;
	LinearLayout door_tab1;
	LinearLayout door_tab2;
	LinearLayout door_tab3;
	LinearLayout door_tab4;
	
	/**
	 * SD_ID of the entry shown in slot n, taken from the row whose RowNum is n. It is null when no
	 * row filled the slot, and a tap on that slot then does nothing.
	 */
	String SD_ID_1;
	String SD_ID_2;
	String SD_ID_3;
	String SD_ID_4;
	
	/**
	 * Scratch values written by a tap and read right after it to build the intent.
	 */
	String SD_Name;
	String SD_ID;
	
	
	@Override
	protected void create(Bundle arg0) {
		this.setId("Order_Day_DiningUserAct");
		this.setContentView(R.layout.order_dininguser);
		this.count_student = (TextView) this.findViewById(R.id.count_student);
		this.count_teacher = (TextView) this.findViewById(R.id.count_teacher);
		this.price_student = (TextView) this.findViewById(R.id.price_student);
		this.price_teacher = (TextView) this.findViewById(R.id.price_teacher);
		this.name1 = (TextView) this.findViewById(R.id.name1);
		this.num1 = (TextView) this.findViewById(R.id.num1);
		this.name2 = (TextView) this.findViewById(R.id.name2);
		this.num2 = (TextView) this.findViewById(R.id.num2);
		this.name3 = (TextView) this.findViewById(R.id.name3);
		this.num3 = (TextView) this.findViewById(R.id.num3);
		this.name4 = (TextView) this.findViewById(R.id.name4);
		this.num4 = (TextView) this.findViewById(R.id.num4);
		this.door_tab1 = (LinearLayout) this.findViewById(R.id.door_tab1);
		this.door_tab2 = (LinearLayout) this.findViewById(R.id.door_tab2);
		this.door_tab3 = (LinearLayout) this.findViewById(R.id.door_tab3);
		this.door_tab4 = (LinearLayout) this.findViewById(R.id.door_tab4);
		// One listener class serves all four slots and tells them apart by view id.
		door_tab1.setOnClickListener(new onclic());
		door_tab2.setOnClickListener(new onclic());
		door_tab3.setOnClickListener(new onclic());
		door_tab4.setOnClickListener(new onclic());
		
		setData();
		
	}
	
	/**
	 * This only writes views. The four slots are blanked and their SD_ID values cleared before
	 * they are filled; a role absent from a new response keeps its previous text.
	 */
	private void setData()
	{
		if( Order_DayFrame.data!=null&&          Order_DayFrame.data.errorCode.equals("0"))
		{
			name1.setText(""); num1.setText(""); name2.setText(""); num2.setText("");
			name3.setText(""); num3.setText(""); name4.setText(""); num4.setText("");
			SD_ID_1=SD_ID_2=SD_ID_3=SD_ID_4=null;
			if(Order_DayFrame.data.peopleSummary.size()>0)
			{
				for(int i=0;i<Order_DayFrame.data.peopleSummary.size();i++)
				{
					// Only rows whose RoleName equals one of the two labels are shown: the first
					// label fills the student count and price, the second the teacher ones, and
					// any other role is ignored. If a role name appears twice, the later row wins.
					if(Order_DayFrame.data.peopleSummary.get(i).RoleName.equals("学生"))
					{
						this.count_student.setText(Order_DayFrame.data.peopleSummary.get(i).RoleCount);
						this.price_student.setText(Order_DayFrame.data.peopleSummary.get(i).RoleTotalPrice);
					}
					else if(Order_DayFrame.data.peopleSummary.get(i).RoleName.equals("教师"))
					{
						this.count_teacher.setText(Order_DayFrame.data.peopleSummary.get(i).RoleCount);
						this.price_teacher.setText(Order_DayFrame.data.peopleSummary.get(i).RoleTotalPrice);
					}
				}
			}
			if(Order_DayFrame.data.studentSummary.size()>0)
			{
				for(int i=0;i<Order_DayFrame.data.studentSummary.size();i++)
				{
					// RowNum decides the slot, not the list order: a row with RowNum "3" goes to
					// slot 3 even if it comes first. Rows outside "1" to "4" are dropped, and a
					// repeated RowNum overwrites the earlier row.
					if(Order_DayFrame.data.studentSummary.get(i).RowNum.equals("1"))
					{
						this.name1.setText(Order_DayFrame.data.studentSummary.get(i).SD_Name);
						// The count is shown with a unit suffix appended.
						this.num1.setText(Order_DayFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_1=Order_DayFrame.data.studentSummary.get(i).SD_ID;
					}
					else if(Order_DayFrame.data.studentSummary.get(i).RowNum.equals("2"))
					{
						this.name2.setText(Order_DayFrame.data.studentSummary.get(i).SD_Name);
						this.num2.setText(Order_DayFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_2=Order_DayFrame.data.studentSummary.get(i).SD_ID;
					}
					else if(Order_DayFrame.data.studentSummary.get(i).RowNum.equals("3"))
					{
						this.name3.setText(Order_DayFrame.data.studentSummary.get(i).SD_Name);
						this.num3.setText(Order_DayFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_3=Order_DayFrame.data.studentSummary.get(i).SD_ID;
					}
					else if(Order_DayFrame.data.studentSummary.get(i).RowNum.equals("4"))
					{
						this.name4.setText(Order_DayFrame.data.studentSummary.get(i).SD_Name);
						this.num4.setText(Order_DayFrame.data.studentSummary.get(i).StudentCount+"人");
						SD_ID_4=Order_DayFrame.data.studentSummary.get(i).SD_ID;
					}
					
				}
			}
		}
	}
	@Override
	public void disposeMsg(int type, Object obj) {
		// Message 1 comes from Order_DayFrame.disposeMessage after it has stored a new response.
		if(type==1)
		{
			
			if( Order_DayFrame.data!=null&&          Order_DayFrame.data.errorCode.equals("0"))
			{
				this.setData();
			}
			else
			{
				// On a missing or failed response, all labels are blanked. The stored SD_ID_n
				// values are cleared.
				SD_ID_1=SD_ID_2=SD_ID_3=SD_ID_4=null;
				this.count_student.setText("");
				this.count_teacher.setText("");
				this.price_teacher.setText("");
				this.price_student.setText("");
				this.name1.setText("");
				this.num1.setText("");
				this.name2.setText("");
				this.num2.setText("");
				this.name3.setText("");
				this.num3.setText("");
				this.name4.setText("");
				this.num4.setText("");
			}
		}
	}
	
	public class onclic implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			switch (v.getId())
			{
				case R.id.door_tab1:
					// The name is read back from the slot's label, so it is whatever setData last
					// wrote there.
					SD_Name=name1.getText().toString();
					SD_ID=SD_ID_1;
					break;
				case R.id.door_tab2:
					SD_Name=name2.getText().toString();
					SD_ID=SD_ID_2;
					break;
				case R.id.door_tab3:
					SD_Name=name3.getText().toString();
					SD_ID=SD_ID_3;
					break;
				case R.id.door_tab4:
					SD_Name=name4.getText().toString();
					SD_ID=SD_ID_4;
					break;
					
			}
			// A slot without an SD_ID (never filled, or cleared on a failed response) opens
			// nothing.
			if(SD_ID!=null&& !SD_ID.equals(""))
			{
				Intent i = new Intent();
				i.putExtra("SD_Name", SD_Name);
				i.putExtra("SD_ID", SD_ID);
				// The date comes from the frame's static field, so the class view covers the day
				// currently shown in the frame's date bar.
				i.putExtra("Date", Order_DayFrame.Date);
				i.setClass(Order_Day_DiningUserAct.this, Order_ClassAct.class);
				Order_Day_DiningUserAct.this.startActivity(i);
			}
		}
		
	}
	

	

}
