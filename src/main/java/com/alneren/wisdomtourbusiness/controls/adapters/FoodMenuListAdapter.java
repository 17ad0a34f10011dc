/*
 * Binds each map in the list to one Item_FoodMenuList row showing a single entry: image, title,
 * new and old price, and item id. Each row is tagged with the adapter's actFrom.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_FoodMenuList;

import java.util.List;
import java.util.Map;

public class FoodMenuListAdapter extends MAdapter<Map<String,Object>>{

	private List<Map<String, Object>> list;
	String actFrom;
	public FoodMenuListAdapter(Context context, List<Map<String, Object>> list,String actFrom) {
		super(context, list);
		this.list=list;
		this.actFrom=actFrom;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> app = get(position);
		// Rows are created only when the list passes none in, so the cast below always meets an
		// Item_FoodMenuList.
		if (convertView == null) {
			Item_FoodMenuList item = new Item_FoodMenuList(getContext());
			convertView = item;
		}
		Item_FoodMenuList item = (Item_FoodMenuList) convertView;
		// Values must be Strings, or the cast throws. An absent key hands null to the setter.
		item.setImg((String) app.get("img"));
		item.setTitle((String) app.get("title"));
		item.setNewPrice((String) app.get("newprice"));
		item.setOldPrice((String) app.get("oldprice"));
		item.setItemid((String) app.get("itemid"));
		item.setActFrom(actFrom);
		return convertView;
	}

}
