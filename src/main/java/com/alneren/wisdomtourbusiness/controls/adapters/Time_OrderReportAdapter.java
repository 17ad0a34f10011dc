/*
 * Fills one Item_Time_OrderReport view per map in the list. Each row shows the goods name, sale
 * count and sale price, plus count and price pairs for breakfast, lunch and dinner, along with the
 * caller's actFrom value.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_Time_OrderReport;

import java.util.List;
import java.util.Map;

public class Time_OrderReportAdapter extends MAdapter<Map<String, Object>> {
	private List<Map<String, Object>> list;
	String actFrom;

	public Time_OrderReportAdapter(Context context, List<Map<String, Object>> list, String actFrom) {
		super(context, list);

		this.list = list;

		this.actFrom=actFrom;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The row map is read as a raw Map and each value is cast to String, so a non-String value
		// throws ClassCastException and a missing key passes null through to its setter.
		Map map = (Map) get(position);
		Item_Time_OrderReport item;
		if (convertView == null) {
			item = new Item_Time_OrderReport(getContext());
		} else {
			// The cast holds only because this adapter creates every row as an
			// Item_Time_OrderReport.
			item = (Item_Time_OrderReport) convertView;
		}
		item.setActFrom(actFrom);
		item.setText1((String)map.get("Goods_Name"));
		item.setText2((String)map.get("SaleCount"));
		item.setText3((String)map.get("SalePrice"));
		item.setBreakFastCount((String)map.get("BreakFastCount"));
		item.setBreakFastPrice((String)map.get("BreakFastPrice"));
		item.setLunchCount((String)map.get("LunchCount"));
		item.setLunchPrice((String)map.get("LunchPrice"));
		item.setDinnerCount((String)map.get("DinnerCount"));
		item.setDinnerPrice((String)map.get("DinnerPrice"));

		return (View) item;
	}
}
