/*
 * Lists each goods' sale count and sale price for the month, with a header and a footer holding
 * the totals. create attaches the header and footer and at once requests OrderSummary for the
 * month Order_MonthFrame.Date. disposeMessage stores the reply in the shared
 * Order_MonthFrame.data, which the other month screens read, and then builds the rows. disposeMsg
 * with request 1 only re-renders from the shared data and sends no new request.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Order_Month_StatisticAct extends MActivity {
	PullReloadView prv;
	PageListView lv;
	OrderReportAdapter adp;
	Head_OrderReport head_orderreport;
	Foot_OrderReport foot_orderreport;
	/**
	 * One map per goods, with keys text1 to text3 holding the name, count and price that
	 * OrderReportAdapter reads.
	 */
	private ArrayList<Map<String, Object>> mData;
	int totalCount =0;
	float totalPrice =0;
	@Override
	protected void create(Bundle savedInstanceState) {
		setId("Order_Month_StatisticAct");
		setContentView(R.layout.orderreportlist);
		lv = (PageListView) findViewById(R.id.listview);
		head_orderreport = new Head_OrderReport(this);
		foot_orderreport = new Foot_OrderReport(this);
		lv.addHeaderView(head_orderreport);
		lv.addFooterView(foot_orderreport);
		dataLoad(null);
	}
	private void setData() {
		// The totals are reset so that a repeated render does not add onto the previous sums.
		totalCount = 0;
		totalPrice = 0;
		BigDecimal priceSum = BigDecimal.ZERO;
		if(Order_MonthFrame.data != null && Order_MonthFrame.data.errorCode.equals("0")){			
			mData = new ArrayList<Map<String, Object>>();
			for(int i=0;i<Order_MonthFrame.data.list_month.size();i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("text1", Order_MonthFrame.data.list_month.get(i).Goods_Name);
				map.put("text2", Order_MonthFrame.data.list_month.get(i).SaleCount);
				map.put("text3", Order_MonthFrame.data.list_month.get(i).SalePrice);
				totalCount +=Integer.parseInt(Order_MonthFrame.data.list_month.get(i).SaleCount);
				// The price is summed as a BigDecimal so that float rounding does not build up
				// over many items; totalPrice only mirrors that sum as a float.
				priceSum = priceSum.add(new BigDecimal(Order_MonthFrame.data.list_month.get(i).SalePrice.trim()));
				totalPrice = priceSum.floatValue();
				mData.add(map);
			}
			foot_orderreport.setTotalCount(totalCount+"");
			// The BigDecimal total becomes plain decimal text like "12.50". Counts "2" and "3" give "5".
			foot_orderreport.setTotalPrice(priceSum.toPlainString());
			adp = new OrderReportAdapter(this, mData,"Order_Month_StatisticAct");
			lv.setAdapter(adp);
		}
		
	}
	@Override
	public void disposeMsg(int requestCode, Object msg) {
		if(requestCode ==1){	
			setData();
		}
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		// Only a reply to the OrderSummary method with a built result replaces the shared data.
		if (son.build != null && son.mgetmethod.equals("OrderSummary")) {
			Order_MonthFrame.data = (Data_OrderSummary) son.build;
			setData();
		}
	}
	
	@Override
	public void dataLoad(int[] position) {
		// The query asks for the month summary (SearchType "month") for the shared Date.
		loadData(new Updateone2jsonc[] {
				new Updateone2jsonc("OrderSummary", new String[][] {{"doType", "OrderSummary"}, 
					{"SearchType","month"}, {"Date",Order_MonthFrame.Date}}),
				});
	}
	

}
