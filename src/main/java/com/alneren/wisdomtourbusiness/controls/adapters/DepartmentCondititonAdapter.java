/*
 * Binds each row of a list of string-keyed maps to an Item_DepartmentCondition view, showing the
 * name, pay count and total count along with the actFrom value. A new item view is created only
 * when convertView is null, and otherwise the recycled one is rebound.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.mdx.mobile.widget.MImageView;
import com.alneren.wisdomtourbusiness.views.Item_DepartmentCondition;

import java.util.List;
import java.util.Map;

/**
 * 类名称：DepartmentCondititonAdapter
 */
public class DepartmentCondititonAdapter extends  MAdapter<Map<String, Object>>{
	private List<Map<String, Object>> list;
	private String actFrom;
	public MImageView mimage;
	
	public DepartmentCondititonAdapter(Context context, List<Map<String, Object>> list,String actFrom) {
		super(context, list);
		this.list=list;
		this.actFrom = actFrom;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String, Object> app = get(position);
		Item_DepartmentCondition item = null;
		if (convertView == null) {
			item = new Item_DepartmentCondition(getContext());
			convertView = item;
		}
		item = (Item_DepartmentCondition) convertView;
		item.setActFrom(actFrom);
		item.setClassName((String) app.get("Name"));
		item.setPay((String) app.get("PayCount"));
		item.setTotalPay((String) app.get("TotalCount"));
		// setNoPay and setProgress take no arguments. They are called on every bind, after the
		// name and both counts have been set.
		item.setNoPay();
		item.setProgress();
		return convertView;
	}

}
