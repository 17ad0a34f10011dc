/*
 * Lists per-item sold counts and amounts for a single date, with totals in the footer. dataLoad
 * requests "OrderSummary" for Order_TimeFrame.Date. disposeMessage keeps the reply in the static
 * Order_TimeFrame.data, which is shared with the pie chart screen, and setData builds the rows.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_OrderSummary;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.OrderReportAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.Foot_OrderReport;
import com.alneren.wisdomtourbusiness.views.Head_OrderReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Order_Time_StatisticAct extends MActivity
{
	PullReloadView prv;
	PageListView lv;
	private ArrayList<Map<String, Object>> mData;
	Head_OrderReport head_orderreport;
	OrderReportAdapter adp;
	Foot_OrderReport foot_orderreport;
	int totalCount=0;
	float totalPrice=0;
	@Override
	protected void create(Bundle savedInstanceState)
	{
		setId("Order_Time_StatisticAct");
		setContentView(R.layout.orderreportlist);
		lv=(PageListView) findViewById(R.id.listview);
		head_orderreport=new Head_OrderReport(this);
		foot_orderreport=new Foot_OrderReport(this);
		lv.addHeaderView(head_orderreport);
		lv.addFooterView(foot_orderreport);
		dataLoad(null);
	}
	
	/**
	 * Rows use keys text1 to text3 for name, count and price. Totals restart at zero on each call,
	 * and with no data or an errorCode other than "0" the previous list stays.
	 */
	private void setData()
	{
		totalCount=0;
		totalPrice=0;
		if(Order_TimeFrame.data!=null&&Order_TimeFrame.data.errorCode.equals("0"))
		{
			mData=new ArrayList<Map<String,Object>>();
			for(int i=0;i<Order_TimeFrame.data.list_time.size();i++)
			{
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("text1", Order_TimeFrame.data.list_time.get(i).Goods_Name);
				map.put("text2", Order_TimeFrame.data.list_time.get(i).SaleCount);
				map.put("text3", Order_TimeFrame.data.list_time.get(i).SalePrice);
				// For counts "2" and "4" and prices "10" and "5.5", the footer shows "6" and
				// "15.5". A non-integer count throws NumberFormatException.
				totalCount+=Integer.parseInt(Order_TimeFrame.data.list_time.get(i).SaleCount);
				totalPrice+=Float.valueOf(Order_TimeFrame.data.list_time.get(i).SalePrice);
				mData.add(map);
			}
			foot_orderreport.setTotalCount(String.valueOf(totalCount));
			foot_orderreport.setTotalPrice(String.valueOf(totalPrice));
			adp=new OrderReportAdapter(this, mData,"Order_Time_StatisticAct");
			lv.setAdapter(adp);
		}
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		if(type==1)
		{
			setData();
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception
	{
		// Only the "OrderSummary" reply is stored, cast to Data_OrderSummary.
		if (son.build != null && son.mgetmethod.equals("OrderSummary"))
		{
			Order_TimeFrame.data = (Data_OrderSummary) son.build;
			setData();
		}
	}

	@Override
	public void dataLoad(int[] type)
	{
		// period is sent as "2" along with the date, and no end date is given, unlike the range
		// request made by Order_Time_Statistic2Act.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("OrderSummary",
				new String[][] { { "doType", "OrderSummary" },
						{ "SearchType", "time" },
						{ "Date", Order_TimeFrame.Date }, {"period","2"} }) });
	}
}
