/*
 * Lists the day's orders, one row per goods with its name, count and amount, and shows the count
 * and amount totals in a footer. On creation it requests the "OrderSummary" report for the day
 * held in Order_DayFrame.Date. The reply is stored in the shared Order_DayFrame.data, so the chart
 * screen can read it too, and the list is then rebuilt. Message type 1 rebuilds the list from that
 * shared data without sending a new request.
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

public class Order_Day_StatisticAct extends MActivity {

	PullReloadView prv;
	PageListView lv;
	Head_OrderReport head_orderreport;
	Foot_OrderReport foot_orderreport;

	OrderReportAdapter adp;
	private ArrayList<Map<String, Object>> mData;

	int totalCount = 0;
	float totalPrice = 0;

	@Override
	protected void create(Bundle arg0) {
		setId("Order_Day_StatisticAct");
		setContentView(R.layout.orderreportlist);
		lv = (PageListView) findViewById(R.id.listview);
		head_orderreport = new Head_OrderReport(this);
		foot_orderreport = new Foot_OrderReport(this);
		lv.addHeaderView(head_orderreport);
		lv.addFooterView(foot_orderreport);
		dataLoad(null);
	}

	private void setData() {
		// The totals are reset on each call so that repeated rebuilds do not add up. If the data
		// is missing or failed, the footer and the adapter keep their old values.
		totalCount = 0;
		totalPrice = 0;
		if (Order_DayFrame.data != null && Order_DayFrame.data.errorCode.equals("0")) {
			mData = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < Order_DayFrame.data.list_day.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("text1", Order_DayFrame.data.list_day.get(i).Goods_Name);
				map.put("text2", Order_DayFrame.data.list_day.get(i).SaleCount);
				map.put("text3", Order_DayFrame.data.list_day.get(i).SalePrice);
				// For example, counts "2" and "3" with amounts "1.5" and "4" give footer totals
				// "5" and "5.5".
				totalCount += Integer.parseInt(Order_DayFrame.data.list_day.get(i).SaleCount);
				totalPrice += Float.valueOf(Order_DayFrame.data.list_day.get(i).SalePrice);
				mData.add(map);
			}

			foot_orderreport.setTotalCount(totalCount + "");
			foot_orderreport.setTotalPrice(totalPrice + "");

			// A new adapter is built on every call instead of updating the old one.
			adp = new OrderReportAdapter(this, mData, "Order_Day_StatisticAct");
			lv.setAdapter(adp);
		}
	}

	@Override
	public void disposeMsg(final int MsgType, final Object Msg) {
		if (MsgType == 1) {
			setData();
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {
			if (son.mgetmethod.equals("OrderSummary")) {
				// The reply replaces the shared data before setData reads it.
				Order_DayFrame.data = (Data_OrderSummary) son.build;
				setData();
			}
		}
	}

	@Override
	public void dataLoad(int[] pages) {
		loadData(new Updateone2jsonc("OrderSummary", new String[][] { { "doType", "OrderSummary" }, { "SearchType", "day" },
				{ "Date", Order_DayFrame.Date } }));
	}

}
