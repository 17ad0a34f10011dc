/*
 * Binds each map in the list to one Item_FoodMenuList2 row that carries two entries. Unsuffixed
 * keys fill the first entry and keys ending in 2 fill the second. Every row is also given the
 * adapter's actFrom.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_FoodMenuList2;

import java.util.List;
import java.util.Map;

public class FoodMenuList2Adapter extends MAdapter<Map<String,Object>>{

	private List<Map<String, Object>> list;
	String actFrom;
	public FoodMenuList2Adapter(Context context, List<Map<String, Object>> list,String actFrom) {
		super(context, list);
		this.list=list;
		this.actFrom=actFrom;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> app = get(position);
		// A new row is built only when none is handed back, and a reused one is cast straight to
		// Item_FoodMenuList2.
		if (convertView == null) {
			Item_FoodMenuList2 item = new Item_FoodMenuList2(getContext());
			convertView = item;
		}
		Item_FoodMenuList2 item = (Item_FoodMenuList2) convertView;
		// All ten setters run on every call, so a reused row keeps nothing from its previous
		// position. A missing key passes null.
		item.setImg((String) app.get("img"));
		item.setTitle((String) app.get("title"));
		item.setNewPrice((String) app.get("newprice"));
		item.setOldPrice((String) app.get("oldprice"));
		item.setItemid((String) app.get("itemid"));
		item.setImg2((String) app.get("img2"));
		item.setTitle2((String) app.get("title2"));
		item.setNewPrice2((String) app.get("newprice2"));
		item.setOldPrice2((String) app.get("oldprice2"));
		item.setItemid2((String) app.get("itemid2"));
		item.setActFrom(actFrom);
		return convertView;
	}

}
