/*
 * Hosts the day report: three child activities shown as radio-button tabs inside the AMLayout,
 * under a date bar. The date can be stepped a day back or forward, or set through a picker. The
 * shown date lives in time_tv and is copied to the static Date after every change, and each change
 * calls dataLoad to request OrderSummary for that day. disposeMessage stores the response in the
 * static data field and sends message 1 to each child's registered handler. The children then read
 * Order_DayFrame.data and Order_DayFrame.Date directly, so these static fields are the state
 * shared with them.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.JsonClass.Data_OrderSummary;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.unitls.DateUtil;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.Calendar;

public class Order_DayFrame extends MActivityGroup {
	
	/**
	 * Initialised here so that a child reading it before any response never gets null; each
	 * OrderSummary response replaces it whole.
	 */
	public static Data_OrderSummary data=new Data_OrderSummary();
	private HeadLayout headlayout;
	private AMLayout layout;
	private RadioGroup group;
	
	/*头部的日期切换*/
	public Calendar localCalendar;
	private Button left_arrow,right_arrow;
	TextView time_tv;
	/**
	 * Static so that Order_Day_DiningUserAct can pass the current day on to Order_ClassAct. Every
	 * place that writes time_tv copies its yyyy-MM-dd text here right after.
	 */
	public static String Date;
	

	@Override
	protected void create(Bundle arg0) 
	{
		this.setContentView(R.layout.frame);
		this.setId("Order_DayFrame");
		headlayout=(HeadLayout)findViewById(R.id.header);
		headlayout.setTitle("日报表");
		headlayout.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Order_DayFrame.this.finish();
			}
		});
		
        /*头部的日期切换*/
		left_arrow=(Button) this.findViewById(R.id.left_arrow);
		right_arrow=(Button) this.findViewById(R.id.right_arrow);
		time_tv=(TextView) this.findViewById(R.id.time_tv);
		localCalendar = Calendar.getInstance();
	    time_tv.setText(DateUtil.clanderTodatetime(localCalendar,"yyyy-MM-dd"));
	    Date=time_tv.getText().toString();
        time_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showMonPicker();
			}
		});
        left_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setLastDate();
			}
		});
        right_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setNextDate();
			}
		});

    
		layout = (AMLayout) this.findViewById(R.id.freelayout);
		this.setContentLayout(layout);
		
		group = (RadioGroup) this.findViewById(R.id.group);
		// Each tab intent carries FLAG_ACTIVITY_SINGLE_TOP, and addChild pairs it with a radio
		// button id and a tag. setCurrent switches between the tabs when the checked button
		// changes.
		Intent intent = new Intent(this, Order_Day_StatisticAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.addChild(R.id.radiobtn1, "one", intent);
		intent = new Intent(this, Order_Day_GraphicStatisticsAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.addChild(R.id.radiobtn2, "two", intent);
		intent = new Intent(this, Order_Day_DiningUserAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.addChild(R.id.radiobtn3, "three", intent);
		
		// RadioGroup returns -1 when no button is checked; no tab is selected until the user picks
		// one.
		int nowCheckedRadioId = group.getCheckedRadioButtonId();
		if (nowCheckedRadioId != -1) {
			setCurrent(nowCheckedRadioId);
		}

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup groupt, int checkedId) {
				Order_DayFrame.this.setCurrent(checkedId);
			}
		});
		
	}
	/*下一按钮的点击事件*/
	public void setNextDate()
	{
		// The calendar is rebuilt from the label text rather than reused, so the label alone
		// decides which day is current.
		localCalendar = Calendar.getInstance();
        localCalendar.setTime(DateUtil.strToDate("yyyy-MM-dd",
				time_tv.getText().toString()));
        // Calendar.add rolls over month and year boundaries, so stepping forward from the last day
        // of a month lands on the first day of the next.
        localCalendar.add(Calendar.DATE,1);
        time_tv.setText(DateUtil.clanderTodatetime(localCalendar,"yyyy-MM-dd"));
        Date=time_tv.getText().toString();
        dataLoad(null);
		
	}
	/*上一按钮的点击事件*/
	public void setLastDate()
	{
		
		localCalendar = Calendar.getInstance();
        localCalendar.setTime(DateUtil.strToDate("yyyy-MM-dd",
				time_tv.getText().toString()));
        localCalendar.add(Calendar.DATE,-1);
        time_tv.setText(DateUtil.clanderTodatetime(localCalendar,"yyyy-MM-dd"));
        Date=time_tv.getText().toString();
        dataLoad(null);
		
	}
	/*日期选择事件*/
	public void showMonPicker(){
		localCalendar = Calendar.getInstance();
        localCalendar.setTime(DateUtil.strToDate("yyyy-MM-dd",
				time_tv.getText().toString()));
		new MonPickerDialog(this, new DatePickerDialog.OnDateSetListener() {
		    @Override
		    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		    	// DatePicker months are zero-based like Calendar.MONTH, so the values are stored
		    	// unchanged.
		    	localCalendar.set(Calendar.YEAR, year);
		    	localCalendar.set(Calendar.MONTH, month);
		    	localCalendar.set(Calendar.DAY_OF_MONTH, day);
		    	time_tv.setText(DateUtil.clanderTodatetime(localCalendar,"yyyy-MM-dd"));
		    	Date=time_tv.getText().toString();
		    	dataLoad(null);
		    }
		}
		, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH)).show();
	}  
	/**
	 * A DatePickerDialog whose title shows the selected day as year-month-day, with the zero-based
	 * month shifted up by one (month 0 shows as 1). The title is refreshed each time the picker
	 * value changes.
	 */
	public class MonPickerDialog extends DatePickerDialog {
		public MonPickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		    super(context, callBack, year, monthOfYear, dayOfMonth);
		    setTitle(year+"-"+(monthOfYear + 1)+"-"+dayOfMonth);
		 }
	 
   	  @Override
   	   public void onDateChanged(DatePicker view, int year, int month, int day) {
   	       super.onDateChanged(view, year, month, day);
   	       setTitle(year+"-"+(month + 1)+"-"+day);
   	   }
	}

	@Override
	public void disposeMsg(int type, Object obj) 
	{
	
		
		if(type==1)
		{
			// A type 1 message carries a radio button id; checking that button fires the listener
			// set in create, which switches the visible tab.
			group.check((Integer)obj);
		}
		
	}
	
	@Override
	public void disposeMessage(Son son) throws Exception 
	{
		
		if(    son.build!=null     &&     son.mgetmethod.equals("OrderSummary")            )
		{
			data=(Data_OrderSummary) son.build;
			// Handlers are looked up under the same names the child activities pass to setId, as
			// Order_Day_DiningUserAct does. Only the first handler under each name gets message 1,
			// which makes that child re-read data; a name with an empty handler list is skipped.
			if( Frame.HANDLES.get("Order_Day_StatisticAct").size()>0)
			{
				((MHandler) Frame.HANDLES.get("Order_Day_StatisticAct").get(0)).sent(1,"");
			}
			if( Frame.HANDLES.get("Order_Day_GraphicStatisticsAct").size()>0)
			{
				((MHandler) Frame.HANDLES.get("Order_Day_GraphicStatisticsAct").get(0)).sent(1,"");
			}
			if( Frame.HANDLES.get("Order_Day_DiningUserAct").size()>0)
			{
				((MHandler) Frame.HANDLES.get("Order_Day_DiningUserAct").get(0)).sent(1,"");
			}
	        
		}
	}
	
	@Override
	public void dataLoad(int[] selected) 
	{
		// SearchType "day" and the current static Date select the summary; the response comes back
		// under the OrderSummary name checked in disposeMessage.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("OrderSummary", new String[][] {
				new String[] { "doType", "OrderSummary" },
				new String[] { "SearchType", "day"}, 
				new String[] {"Date",Date}
				}) });
		
	}

}
