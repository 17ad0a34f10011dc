/*
 * Lists per-class meal counts and prices for one department over a date range, with totals in a
 * footer. The department id, title and range come from the starting Intent. After the header and
 * footer views are added, dataLoad requests DeptDetail, and disposeMessage passes the reply to
 * setData, which builds the list rows. disposeMsg action 1 rebuilds the list from the last reply.
 * Action 2 takes a seven-element String[] of meal values and opens Time_OrderReport_DetailsAct
 * with them.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_OrderTimeDeptDetail;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.Order_Time_ClassAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.Foot_Order_Time_Class;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.alneren.wisdomtourbusiness.views.Head_Order_Time_Class;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: Order_Time_ClassAct
 * @Description: 班级明细
 * 
 */
public class Order_Time_ClassAct extends MActivity {
	/**
	 * All three values come from Intent extras in create and are sent unchanged in every request.
	 */
	String startDate,endDate,DeptID;
	private HeadLayout headlayout;
	Order_Time_ClassAdapter adp;
	Data_OrderTimeDeptDetail data;// json数据
	PageListView lv;
	private Head_Order_Time_Class head_order_time_class;
	private Foot_Order_Time_Class foot_order_time_class;
	private ArrayList<Map<String, Object>> mData;
	int totalCount;
	float totalPrice;
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.order_class);
		setId("Order_Time_ClassAct");
		headlayout=(HeadLayout)findViewById(R.id.header);
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Order_Time_ClassAct.this.finish();
			}
		});
		headlayout.setTitle(getIntent().getStringExtra("SD_Name"));
		DeptID=getIntent().getStringExtra("SD_ID");
		startDate=getIntent().getStringExtra("startDate");
		endDate=getIntent().getStringExtra("endDate");
		lv=(PageListView)findViewById(R.id.listview);
		head_order_time_class=new Head_Order_Time_Class(this);
		foot_order_time_class=new Foot_Order_Time_Class(this);
		lv.addHeaderView(head_order_time_class);
		lv.addFooterView(foot_order_time_class);
		
		dataLoad(null);
	}
	/**
	 * 
	 * @Title: setData
	 * @Description: 适配器加载数据
	 */
	private void setData() {
		// The totals are reset on each call, so running setData again through action 1 does not
		// add to the old sums.
		mData = new ArrayList<Map<String, Object>>();
		totalCount=0;
		totalPrice=0;
		for (int i = 0; i < data.list.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("BreakFastCount", data.list.get(i).BreakFastCount);
			map.put("BreakFastPrice", data.list.get(i).BreakFastPrice);
			map.put("LunchCount", data.list.get(i).LunchCount);
			map.put("LunchPrice", data.list.get(i).LunchPrice);
			map.put("DinnerCount", data.list.get(i).DinnerCount);
			map.put("DinnerPrice", data.list.get(i).DinnerPrice);
			map.put("ClassName", data.list.get(i).ClassName);
			// StudentCount and StudentTotalPrice must be numeric strings, or parsing throws. For
			// example, rows with counts "3" and "5" and prices "12.5" and "20" give a footer of 8
			// and 32.5.
			totalCount+=Integer.parseInt(data.list.get(i).StudentCount);
			map.put("StudentCount", data.list.get(i).StudentCount);
			totalPrice+=Float.valueOf(data.list.get(i).StudentTotalPrice);
			map.put("StudentTotalPrice", data.list.get(i).StudentTotalPrice);
			mData.add(map);
		}
		adp = new Order_Time_ClassAdapter(this, mData, "Order_Time_ClassAct");

		foot_order_time_class.setStudentCount(String.valueOf(totalCount));
		// The footer shows String.valueOf of a float, so a whole total is shown with ".0" (for
		// example "40.0").
		foot_order_time_class.setStudentPrice(String.valueOf(totalPrice));
		lv.setAdapter(adp);
	}

	@Override
	public void disposeMsg(int msgaction, Object obj) {
		if (msgaction == 1) {
			setData();
		}else if(msgaction==2){
			// The array order is fixed: a name, then count and price pairs for breakfast, lunch
			// and dinner. Each element is passed on under the extra key of the same position.
			String[] temp=(String[])obj;
			Intent i=new Intent();
			i.putExtra("Goods_Name", temp[0]);
			i.putExtra("BreakFastCount", temp[1]);
			i.putExtra("BreakFastPrice", temp[2]);
			i.putExtra("LunchCount", temp[3]);
			i.putExtra("LunchPrice", temp[4]);
			i.putExtra("DinnerCount", temp[5]);
			i.putExtra("DinnerPrice", temp[6]);
			i.setClass(this, Time_OrderReport_DetailsAct.class);
			startActivity(i);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Replies are handled only when they are built and carry the tag used in dataLoad.
		if (son.build != null && son.mgetmethod.equals("OrderTime_DeptDetail")) {
			data = (Data_OrderTimeDeptDetail) son.build;
			setData();
		}
	}

	@Override
	public void dataLoad(int[] lastid) {
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("OrderTime_DeptDetail", new String[][] {{"doType","DeptDetail"}, {"DeptID",DeptID},
				{ "Date", startDate },{ "endDate", endDate } }) });
		
	}
}
