/*
 * Shows the order summary for a date range, with the same three child tab screens as the
 * single-day version in their range variants. startDate and endDate are static and both start as
 * today. Tapping either date row opens DateTimePickDialogUtil4, tagged 3 for the start date or 4
 * for the end date. The picked value comes back through disposeMsg with that action, where
 * compare_date checks it against the other end of the range. A valid range is displayed and
 * reloaded. disposeMessage stores the reply in the static data field and sends action 1 to each
 * child's first handler.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.JsonClass.Data_OrderTime;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.dialog.DateTimePickDialogUtil4;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Order_TimeFrame2 extends MActivityGroup {
	private RadioGroup group;
	HeadLayout headlayout;
	private DateTimePickDialogUtil4 dateTimePicKDialog;
	private AMLayout layout;
	/**
	 * The range bounds are static so the child screens and dataLoad share one copy; disposeMsg
	 * only changes them after the range passes validation.
	 */
	public static String startDate="";
	public static String endDate="";
	public static Data_OrderTime data = new Data_OrderTime();
	TextView date1,date2;
	RelativeLayout cliclayout1,cliclayout2;// 开始日期、结束日期
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frame2);
		setId("Order_TimeFrame2");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("时段报表");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		date1=(TextView)findViewById(R.id.satrtdate);
		date2=(TextView)findViewById(R.id.enddate);
		cliclayout1=(RelativeLayout)findViewById(R.id.clic_layout1);
		cliclayout2=(RelativeLayout)findViewById(R.id.clic_layout2);
		
		// Both ends start on the same day, which compare_date treats as equal (0), so the starting
		// range passes validation.
		startDate=time();
		endDate=startDate;
		
		date1.setText(startDate);
		date2.setText(endDate);
		
		cliclayout1.setOnClickListener(new onclic());
		cliclayout2.setOnClickListener(new onclic());
		
		layout = (AMLayout) findViewById(R.id.freelayout);
		group = (RadioGroup) findViewById(R.id.group);
		setContentLayout(layout);
		
		Intent intent = new Intent(Order_TimeFrame2.this, Order_Time_Statistic2Act.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn1, "one", intent);
		
		intent = new Intent(Order_TimeFrame2.this, Order_Time_GraphicStatistics2Act.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn2, "two", intent);

		
		intent = new Intent(Order_TimeFrame2.this, Order_Time_DiningUser2Act.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addChild(R.id.radiobtn3, "three", intent);
		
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
	//获取当前日期
    @SuppressLint("SimpleDateFormat")
	public String time(){
    	Date d=new Date();
    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    	return sdf.format(d);
    }
    
 // 比较两个日期的大小，日期格式yyyy-MM-dd：DATE1比DATE2早返回1，晚返回-1，相同或解析失败返回0
    public static int compare_date(String DATE1, String DATE2) {    
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");    
        try {    
            // Only the day part is compared, because the pattern has no time fields. If either
            // string fails to parse, the method returns 0, so that input is not rejected as out of
            // order.
            Date dt1 = df.parse(DATE1);    
            Date dt2 = df.parse(DATE2);    
            if (dt1.getTime() > dt2.getTime()) {       
                return -1;    
            } else if (dt1.getTime() < dt2.getTime()) {    
                return 1;    
            } else {    
                return 0;    
            }    
        } catch (Exception exception) {    
            exception.printStackTrace();    
        }    
        return 0;    
    } 
    public class onclic implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.clic_layout1:
				// The third argument becomes the action number that disposeMsg receives: 3 for the
				// start date and 4 for the end date. The dialog opens on the date currently shown.
				dateTimePicKDialog = new DateTimePickDialogUtil4(Order_TimeFrame2.this, date1
						.getText().toString(),3,"Order_TimeFrame2");
				dateTimePicKDialog.dateTimePicKDialog();
				break;
			case R.id.clic_layout2:
				dateTimePicKDialog = new DateTimePickDialogUtil4(Order_TimeFrame2.this, date2
						.getText().toString(),4,"Order_TimeFrame2");
				dateTimePicKDialog.dateTimePicKDialog();
				break;
			}
		}
		
	}

	@Override
	public void disposeMsg(int action, Object obj) {
		if (action == 1) {
			group.check((Integer) obj);
		}else if(action==3){
			// A start date later than the current end date makes compare_date return -1, so the
			// change is refused and the fields keep their old values. Equal dates are accepted.
			String temp_startDate=(String) obj;
			// The end date is read again from the view so the check uses what is on screen.
			endDate=date2.getText().toString();
			if(compare_date(temp_startDate,endDate)==-1){
				Toast.makeText(this, "日期有误", Toast.LENGTH_SHORT).show();
			}else{
				startDate=(String) obj;
				date1.setText(startDate);
				dataLoad(null);
			}
		}else if(action==4){
			String temp_endDate=(String) obj;
			// Mirror of the start-date check, with the new end date as the second argument, so an
			// end date earlier than the start date is refused.
			startDate=date1.getText().toString();
			if(compare_date(startDate,temp_endDate)==-1){
				Toast.makeText(this, "日期有误", Toast.LENGTH_SHORT).show();
			}else{
				endDate=(String) obj;
				date2.setText(endDate);
				dataLoad(null);
			}
			
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// The tag "Order_TimeFrame" matches the tag used in dataLoad, not the doType value, so a
		// reply is handled only when it answers this screen's own request.
		if (son.build != null && son.mgetmethod.equals("Order_TimeFrame")) {
			data = (Data_OrderTime) son.build;
			if (Frame.HANDLES.get("Order_Time_Statistic2Act").size() > 0) {
				((MHandler) Frame.HANDLES.get("Order_Time_Statistic2Act").get(0)).sent(1, "");//时段报表
			}
			if (Frame.HANDLES.get("Order_Time_GraphicStatistics2Act").size() > 0) {
				((MHandler) Frame.HANDLES.get("Order_Time_GraphicStatistics2Act").get(0)).sent(1, "");//时段报表图形统计
			}
			if (Frame.HANDLES.get("Order_Time_DiningUser2Act").size() > 0) {
				((MHandler) Frame.HANDLES.get("Order_Time_DiningUser2Act").get(0)).sent(1, "");//消费人员统计
			}
		}
	}

	@Override
	public void dataLoad(int[] lastid) {
		// Date carries the range start and EndDate its end. doType and SearchType are the same as
		// in the single-day report.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("Order_TimeFrame", new String[][] { { "doType", "OrderSummary" }, { "SearchType", "time" },
				{ "Date", startDate },{ "EndDate", endDate } }) });
		
	}
}
