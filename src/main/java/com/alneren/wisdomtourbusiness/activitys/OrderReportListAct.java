/*
 * Shows an order report list framed by a Head_OrderReport header and a Foot_OrderReport footer,
 * with rows made by fillRows rather than fetched. create builds mData, fills it and hands it to
 * OrderReportAdapter. Pull-to-refresh clears and refills that same list before reloading the view.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.OrderReportAdapter;
import com.alneren.wisdomtourbusiness.views.Foot_OrderReport;
import com.alneren.wisdomtourbusiness.views.Head_OrderReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderReportListAct extends MActivity{
	OrderReportAdapter adp;
	PageListView lv;
	PullReloadView  prv;
	private	ArrayList<Map<String, Object>> mData;
	Head_OrderReport head_orderreport;
	Foot_OrderReport foot_orderreport;
	@Override
	protected void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.orderreportlist);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		lv = (PageListView) findViewById(R.id.listview);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing first keeps the count at five rows; without it each refresh would add
				// five more rows to mData.
				if(mData.size()>0){
					mData.clear();
				}
				fillRows();
				lv.reload();
			}
		});
		head_orderreport=new Head_OrderReport(this);	
		foot_orderreport=new Foot_OrderReport(this);
		lv.addHeaderView(head_orderreport);
		lv.addFooterView(foot_orderreport);
		// The refresh listener reads mData only when it fires, so creating the list after the
		// listener is registered still works.
		mData=new ArrayList<Map<String, Object>>();
		fillRows();
		// The adapter is given mData itself; a refresh refills it with the same five rows.
		adp = new OrderReportAdapter(this, mData,"OrderReportListAct");
		lv.setAdapter(adp);
	}

	private void fillRows() {
		// The third value is computed as a number before becoming text: i = 3 gives 3*10+3, so
		// "33", and that row's first label is "A03-沙拉套餐".
		for (int i = 0; i < 5; i++) {
			Map<String , Object> map = new HashMap<String, Object>();
			map.put("text1","A0"+i+"-沙拉套餐");
			map.put("text2",i+"");
			map.put("text3",i*10+i+"");
			mData.add(map);
		}
	}
}
