/*
 * Binds each row of a list of string-keyed maps to an Item_ClassPayCondition view, showing the
 * Si_Euid and Si_XM_CName values. A new item view is created only when convertView is null, and
 * otherwise the recycled one is rebound.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_ClassPayCondition;

import java.util.List;
import java.util.Map;

/**
 * 类名称：ClassPayConditionAdapter
 */
public class ClassPayConditionAdapter extends  MAdapter<Map<String, Object>>{

	private List<Map<String, Object>> list;
	
	public ClassPayConditionAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
		this.list=list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String, Object> app = get(position);
		Item_ClassPayCondition item = null;
		if (convertView == null) {
			item = new Item_ClassPayCondition(getContext());
			convertView = item;
		}
		item = (Item_ClassPayCondition) convertView;
		// Both values are cast to String. A missing key passes null to the setter.
		item.setText1((String) app.get("Si_Euid"));
		item.setText2((String) app.get("Si_XM_CName"));
		return convertView;
	}

}
