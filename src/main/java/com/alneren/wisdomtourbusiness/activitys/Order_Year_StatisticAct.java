/*
 * Requests the yearly order summary for Order_YearFrame.Date and shows it as a list of products,
 * with the total count and price in a footer. A successful OrderSummary response is stored in the
 * static Order_YearFrame.data, the same field the graphic activity reads. setData then rebuilds
 * the list from it. disposeMsg with type 1 repeats that rebuild from whatever is stored.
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

public class Order_Year_StatisticAct extends MActivity{

	PageListView lv;
	PullReloadView prv;
	
	Head_OrderReport head_orderreport;
	Foot_OrderReport foot_orderreport;
	
	int totalCount = 0;
	float totalPrice = 0;
	
	
	OrderReportAdapter adp;
	private ArrayList<Map<String, Object>> mData;
	@Override
	protected void create(Bundle savedInstanceState) {
		setId("Order_Year_StatisticAct");
		setContentView(R.layout.orderreportlist);

	
		lv = (PageListView) findViewById(R.id.listview);
		

		head_orderreport = new Head_OrderReport(this);
		foot_orderreport = new Foot_OrderReport(this);
		
		lv.addHeaderView(head_orderreport);
		lv.addFooterView(foot_orderreport);
		
		
		dataLoad(null);
	}

	/**
	 * Totals are reset first so each call sums from zero. Each row maps text1, text2 and text3 to
	 * name, count and price for the adapter. For counts "2" and "3" and prices "10.5" and "2" the
	 * footer shows 5 and 12.5.
	 */
	private void setData(){
		totalCount = 0 ;
		totalPrice = 0;
		BigDecimal priceSum = BigDecimal.ZERO;
		if(Order_YearFrame.data!=null&&Order_YearFrame.data.errorCode.equals("0")){
			mData = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < Order_YearFrame.data.list_year.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("text1", Order_YearFrame.data.list_year.get(i).Goods_Name);
				map.put("text2", Order_YearFrame.data.list_year.get(i).SaleCount);
				map.put("text3", Order_YearFrame.data.list_year.get(i).SalePrice);
				
				
				totalCount = totalCount + Integer.parseInt(Order_YearFrame.data.list_year.get(i).SaleCount);
				// The sum is kept as a BigDecimal, so the footer prints plain decimal form, for example
				// "12.50".
				priceSum = priceSum.add(new BigDecimal(Order_YearFrame.data.list_year.get(i).SalePrice.trim()));
				// totalPrice mirrors the running sum as a float, while only the BigDecimal form
				// goes to the footer.
				totalPrice = priceSum.floatValue();
				
				mData.add(map);
			}
			foot_orderreport.setTotalCount(totalCount+"");
			foot_orderreport.setTotalPrice(priceSum.toPlainString());
			adp = new OrderReportAdapter(this, mData, "Order_Year_StatisticAct");
			lv.setAdapter(adp);
		}else{
			// On a missing or failed response the list is emptied and both footer totals are
			// blanked.
			lv.setAdapter(null);
			foot_orderreport.setTotalCount("");
			foot_orderreport.setTotalPrice("");
		}
	}
	
	
	@Override
	public void disposeMsg(int type, Object msg) {
		if(type==1){
			setData();
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {

			if (son.mgetmethod.equals("OrderSummary")) {
				Order_YearFrame.data = (Data_OrderSummary) son.build;
				setData();
			}
		}
		
	}
	
	@Override
	public void dataLoad(int[] types) {
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("OrderSummary", new String[][] {
				{ "doType", "OrderSummary" },{ "SearchType", "year" },{ "Date",Order_YearFrame.Date }  }) });
	}
}
