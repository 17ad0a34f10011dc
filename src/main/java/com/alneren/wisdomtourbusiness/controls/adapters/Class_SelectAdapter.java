/*
 * Binds each row of a list of string-keyed maps to an Item_Class_Select view. It passes the
 * actFrom value given at construction, plus the class name, checked flag and SD_Name fields. A new
 * item view is created only when convertView is null, and otherwise the recycled one is rebound.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_Class_Select;

import java.util.List;
import java.util.Map;

/**
 * 类名称：Class_SelectAdapter
 */
public class Class_SelectAdapter extends MAdapter<Map<String, Object>>{

	private List<Map<String, Object>> list;
	private String actFrom;
	
	public Class_SelectAdapter(Context context,
			 List<Map<String, Object>> list,
			String actFrom) {
		super(context, list);
		this.list=list;
		this.actFrom = actFrom;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String, Object> app = get(position);
		Item_Class_Select item = null;
		if (convertView == null) {
			item = new Item_Class_Select(getContext());
			convertView = item;
		}
		item = (Item_Class_Select) convertView;
		item.setActFrom(actFrom);
		item.setClassName((String) app.get("Ci_ClassName"));
		// The checked state is stored in the row map as a String under "ischecked" and passed on
		// as a String.
		item.setChecked((String) app.get("ischecked"));
		item.setSDName((String) app.get("SD_Name"));
		return convertView;
	}

}
