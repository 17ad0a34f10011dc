/*
 * Shows the order summary for one day and one meal period, with three child screens hosted as tabs
 * that are switched by a RadioGroup. The chosen day is held in the text of time_tv and in the
 * static Date field, and the meal period is held as a code from "1" to "3" in period. Every change
 * of day or period calls dataLoad, which sends an OrderSummary request built from those two
 * values. disposeMessage stores the reply in the static data field, then sends action 1 to the
 * first registered handler of each child screen so it can refresh. disposeMsg handles messages
 * posted back to this screen: a tab selection, or a period picked in the dialog.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.JsonClass.Data_OrderSummary;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.dialog.DinnerTypeDialog;
import com.alneren.wisdomtourbusiness.unitls.DateUtil;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.Calendar;

public class Order_TimeFrame extends MActivityGroup {
	private RadioGroup group;
	HeadLayout headlayout;
	TextView time_tv;
	RelativeLayout layout_dinnertype;
	String period;
	private Button left_arrow,left_arrow2, right_arrow,right_arrow2;
	/**
	 * Reply of the last OrderSummary request; it is static so the hosted child screens can reach
	 * it without a reference to this activity.
	 */
	public static Data_OrderSummary data = new Data_OrderSummary();
	/**
	 * Kept equal to the text of time_tv after every date change, because dataLoad reads the day
	 * from here and not from the view.
	 */
	public static String Date;
	private AMLayout layout;
	public Calendar localCalendar;
	TextView dinnertype_tv;
	/** 1,早餐 2,午餐 3,晚餐 */
	String[][] dinnerType = { { "早餐", "1" }, { "午餐", "2" }, { "晚餐", "3" } };

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frame);
		setId("Order_TimeFrame");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("时段报表");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		layout_dinnertype = (RelativeLayout) findViewById(R.id.layout_dinnertype);
		time_tv = (TextView) findViewById(R.id.time_tv);
		left_arrow = (Button) findViewById(R.id.left_arrow);
		right_arrow = (Button) findViewById(R.id.right_arrow);
		left_arrow2 = (Button) findViewById(R.id.left_arrow2);
		right_arrow2 = (Button) findViewById(R.id.right_arrow2);
		dinnertype_tv = (TextView) findViewById(R.id.dinnertype_tv);
		layout = (AMLayout) findViewById(R.id.freelayout);
		group = (RadioGroup) findViewById(R.id.group);

		layout_dinnertype.setVisibility(View.VISIBLE);
		//时段默认为午餐
		period=dinnerType[1][1];
		dinnertype_tv.setText(dinnerType[1][0]);
		
		localCalendar = Calendar.getInstance();
		// The "yyyy-MM-dd" format used here must match the format that the date handlers pass to
		// strToDate when they parse time_tv back.
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM-dd"));
		Date=time_tv.getText().toString();
		left_arrow.setOnClickListener(new onclic());
		right_arrow.setOnClickListener(new onclic());
		time_tv.setOnClickListener(new onclic());
		
		left_arrow2.setOnClickListener(new onclic());
		right_arrow2.setOnClickListener(new onclic());
		dinnertype_tv.setOnClickListener(new onclic());
		
		setContentLayout(layout);
		// Each child screen is registered under the id of the radio button that shows it, so
		// setCurrent(checkedId) can swap content by button id.
		Intent intent = new Intent(Order_TimeFrame.this, Order_Time_StatisticAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn1, "one", intent);

		intent = new Intent(Order_TimeFrame.this, Order_Time_GraphicStatisticsAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn2, "two", intent);

		intent = new Intent(Order_TimeFrame.this, Order_Time_DiningUserAct.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn3, "three", intent);

		// A value of -1 means no radio button is checked, so no child is shown until the user
		// makes a choice.
		int nowCheckedRadioId = group.getCheckedRadioButtonId();
		if (nowCheckedRadioId != -1) {
			setCurrent(nowCheckedRadioId);
		}
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				setCurrent(checkedId);
			}
		});

	}

	/**
	 * 日期与时段切换事件
	 */
	public class onclic implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.time_tv:
				showMonPicker();
				break;
			case R.id.left_arrow:
				setLastDate();
				break;
			case R.id.right_arrow:
				setNextDate();
				break;
			case R.id.left_arrow2://时段按钮
				// Previous period: with code temp, the previous row is dinnerType[temp-2]; for
				// example, code 2 (lunch) gives row 0 (breakfast, "1"). Code 1 has no previous
				// row, so nothing changes and no reload is sent.
				int temp=Integer.parseInt(period);
				//切换到上一个时段
				if(temp!=1){
					dinnertype_tv.setText(dinnerType[temp-2][0]);
					period=dinnerType[temp-2][1];
					dataLoad(null);
				}
				break;
			case R.id.right_arrow2://时段按钮
				// Next period: with code temp2, the next row is dinnerType[temp2]; for example,
				// code 2 gives row 2 (dinner, "3"). Code 3 is the last, so the click does nothing.
				int temp2=Integer.parseInt(period);
				//切换到下一个时段
				if(temp2!=3){
					dinnertype_tv.setText(dinnerType[temp2][0]);
					period=dinnerType[temp2][1];
					dataLoad(null);
				}
				break;
			case R.id.dinnertype_tv:
				// The chosen period returns through disposeMsg with action 2 and is not read from
				// this dialog object.
				DinnerTypeDialog dia=new DinnerTypeDialog(Order_TimeFrame.this, "Order_TimeFrame",2);
				dia.show();
				break;
			}
		}

	}

	/**
	 * 设置下一天日期
	 * 
	 * @Title: setNextDate
	 */
	public void setNextDate() {
		// The day is parsed again from time_tv instead of reusing localCalendar, so the visible
		// text is the source of truth; Calendar.add handles rollover into the next month or year.
		localCalendar = Calendar.getInstance();
		localCalendar.setTime(DateUtil.strToDate("yyyy-MM-dd", time_tv.getText().toString()));
		localCalendar.add(Calendar.DATE, 1);
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM-dd"));
		Date=time_tv.getText().toString();
		dataLoad(null);
	}

	/**
	 * 设置上一天日期
	 * 
	 * @Title: setLastDate
	 */
	public void setLastDate() {
		// Same steps as setNextDate, but one day back.
		localCalendar = Calendar.getInstance();
		localCalendar.setTime(DateUtil.strToDate("yyyy-MM-dd", time_tv.getText().toString()));
		localCalendar.add(Calendar.DATE, -1);
		time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM-dd"));
		Date=time_tv.getText().toString();
		dataLoad(null);
	}

	/**
	 * 日期选择对话框，标题显示当前所选日期
	 */
	public class MonPickerDialog extends DatePickerDialog {

		public MonPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);

			// DatePicker months start at zero, so one is added to show the month as the user reads
			// it; onDateChanged uses the same rule so the title follows the spinner.
			this.setTitle(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
			int len = ((ViewGroup) getDatePicker().getChildAt(0)).getChildCount();
			ViewGroup gp = (ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0);
			len = gp.getChildCount();
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);
			this.setTitle(year + "-" + (month + 1) + "-" + day);
		}
	}

	/**
	 * The picker opens on the day currently shown in time_tv. The month from Calendar.MONTH is
	 * zero-based, as DatePickerDialog expects, and on confirm it is written back with set(MONTH)
	 * with no adjustment.
	 */
	public void showMonPicker() {
		localCalendar = Calendar.getInstance();
		localCalendar.setTime(DateUtil.strToDate("yyyy-MM-dd", time_tv.getText().toString()));
		new MonPickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				localCalendar.set(Calendar.YEAR, year);
				localCalendar.set(Calendar.MONTH, monthOfYear);
				localCalendar.set(Calendar.DATE, dayOfMonth);
				time_tv.setText(DateUtil.clanderTodatetime(localCalendar, "yyyy-MM-dd"));
				Date=time_tv.getText().toString();
				dataLoad(null);
			}
		}, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void disposeMsg(int action, Object obj) {
		// Action 1 carries a radio button id and checks it, which fires the listener and shows
		// that tab. Action 2 carries a {label, code} pair shaped like a dinnerType row.
		if (action == 1) {
			group.check((Integer) obj);
		}else if(action == 2){
			String[] str=(String[])obj;
			dinnertype_tv.setText(str[0]);
			period=str[1];
			//按所选时段重新加载
			dataLoad(null);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// The request tag "OrderSummary" is the one given in dataLoad. Replies with a null build,
		// or with another tag, are ignored.
		if (son.build != null && son.mgetmethod.equals("OrderSummary")) {
			data = (Data_OrderSummary) son.build;
			// Only the first handler registered under each child's id is told to refresh, and only
			// when that child has registered at least one.
			if (Frame.HANDLES.get("Order_Time_StatisticAct").size() > 0) {
				((MHandler) Frame.HANDLES.get("Order_Time_StatisticAct").get(0)).sent(1, "");//时段报表
			}
			if (Frame.HANDLES.get("Order_Time_GraphicStatisticsAct").size() > 0) {
				((MHandler) Frame.HANDLES.get("Order_Time_GraphicStatisticsAct").get(0)).sent(1, "");//时段报表图形统计
			}
			if (Frame.HANDLES.get("Order_Time_DiningUserAct").size() > 0) {
				((MHandler) Frame.HANDLES.get("Order_Time_DiningUserAct").get(0)).sent(1, "");//消费人员统计
			}
		}
	}

	@Override
	public void dataLoad(int[] lastid) {
		// The server parameters are the current Date and period; callers must update both before
		// calling this method.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("OrderSummary", new String[][] { { "doType", "OrderSummary" }, { "SearchType", "time" }, { "Date", Date },
				 { "period", period } }) });
	}
}
