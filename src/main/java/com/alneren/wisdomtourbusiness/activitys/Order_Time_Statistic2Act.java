/*
 * Lists the time-based order summary for a date range in a paged list, with a header and a totals
 * footer. dataLoad requests "Order_TimeFrame" using Order_TimeFrame2.startDate and endDate.
 * disposeMessage stores the reply in the static Order_TimeFrame2.data, which the graphic activity
 * also reads. setData then turns each item into a row map and sums the totals. A type 2 message
 * opens the details screen for one row.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_OrderTime;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.Time_OrderReportAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.Foot_Time_OrderReport;
import com.alneren.wisdomtourbusiness.views.Head_Time_OrderReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Order_Time_Statistic2Act extends MActivity
{
	PullReloadView prv;
	PageListView lv;
	private ArrayList<Map<String, Object>> mData;
	Head_Time_OrderReport head_orderstatistic;
	Time_OrderReportAdapter adp;
	Foot_Time_OrderReport foot_orderstatistic;
	int totalCount=0;
	float totalPrice=0;
	@Override
	protected void create(Bundle savedInstanceState)
	{
		setId("Order_Time_Statistic2Act");
		setContentView(R.layout.orderreportlist);
		lv=(PageListView) findViewById(R.id.listview);
		head_orderstatistic=new Head_Time_OrderReport(this);
		foot_orderstatistic=new Foot_Time_OrderReport(this);
		lv.addHeaderView(head_orderstatistic);
		lv.addFooterView(foot_orderstatistic);
		dataLoad(null);
	}
	
	/**
	 * Totals are reset first so a repeated call does not add onto earlier sums. When data is
	 * missing or errorCode is not "0", the list and footer keep whatever they showed before.
	 */
	private void setData()
	{
		totalCount=0;
		totalPrice=0;
		if(Order_TimeFrame2.data!=null&&Order_TimeFrame2.data.errorCode.equals("0"))
		{
			mData=new ArrayList<Map<String,Object>>();
			for(int i=0;i<Order_TimeFrame2.data.list_time.size();i++)
			{
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("Goods_Name", Order_TimeFrame2.data.list_time.get(i).Goods_Name);
				map.put("SaleCount", Order_TimeFrame2.data.list_time.get(i).SaleCount);
				map.put("SalePrice", Order_TimeFrame2.data.list_time.get(i).SalePrice);
				
				map.put("BreakFastCount", Order_TimeFrame2.data.list_time.get(i).BreakFastCount);
				map.put("BreakFastPrice", Order_TimeFrame2.data.list_time.get(i).BreakFastPrice);
				
				map.put("LunchCount", Order_TimeFrame2.data.list_time.get(i).LunchCount);
				map.put("LunchPrice", Order_TimeFrame2.data.list_time.get(i).LunchPrice);
				
				map.put("DinnerCount", Order_TimeFrame2.data.list_time.get(i).DinnerCount);
				map.put("DinnerPrice", Order_TimeFrame2.data.list_time.get(i).DinnerPrice);
				// Counts "3" and "5" with prices "12.5" and "7.5" give a footer of "8" and "20.0".
				// A count that is not an integer throws NumberFormatException.
				totalCount+=Integer.parseInt(Order_TimeFrame2.data.list_time.get(i).SaleCount);
				totalPrice+=Float.valueOf(Order_TimeFrame2.data.list_time.get(i).SalePrice);
				mData.add(map);
			}
			foot_orderstatistic.setTotalCount(String.valueOf(totalCount));
			foot_orderstatistic.setTotalPrice(String.valueOf(totalPrice));
			// A new adapter replaces the old one on every call instead of updating it.
			adp=new Time_OrderReportAdapter(this, mData,"Order_Time_Statistic2Act");
			lv.setAdapter(adp);
		}
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		if(type==1)
		{
			setData();
		}
		else if (type==2) 
		{
			// obj must be a String array of at least seven entries in this order: the name, then
			// the count and price for breakfast, lunch and dinner.
			String[] temp=(String[])obj;
			Intent i=new Intent();
			i.putExtra("Goods_Name", temp[0]);
			i.putExtra("BreakFastCount", temp[1]);
			i.putExtra("BreakFastPrice", temp[2]);
			i.putExtra("LunchCount", temp[3]);
			i.putExtra("LunchPrice", temp[4]);
			i.putExtra("DinnerCount", temp[5]);
			i.putExtra("DinnerPrice", temp[6]);
			i.setClass(Order_Time_Statistic2Act.this, Time_OrderReport_DetailsAct.class);
			startActivity(i);
		}
	}
	

	@Override
	public void disposeMessage(Son son) throws Exception
	{
	    // Only replies to the "Order_TimeFrame" request are taken, and the cast requires the reply
	    // to have been built as a Data_OrderTime.
	    if (son.build != null && son.mgetmethod.equals("Order_TimeFrame"))
	    {
	        Order_TimeFrame2.data = (Data_OrderTime) son.build;
	        setData();
	    }
	}

	@Override
	public void dataLoad(int[] type)
	{
		 loadData(new Updateone2jsonc[] { new Updateone2jsonc(
                 "Order_TimeFrame", new String[][]
                 {
				 { "doType", "OrderSummary" },
			     { "SearchType", "time" },
			     {"Date",Order_TimeFrame2.startDate},//开始时间
			     {"EndDate",Order_TimeFrame2.endDate}//结束时间
				 } ) });
		
	}
}
