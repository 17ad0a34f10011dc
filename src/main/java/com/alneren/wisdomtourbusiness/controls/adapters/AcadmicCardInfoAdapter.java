/*
 * Binds each row of a list of string-keyed maps to an Item_AcadmicCardInfo view. It copies six
 * card fields and the actFrom value given at construction into the view's setters. A new item view
 * is created only when convertView is null, and otherwise the recycled view is rebound.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_AcadmicCardInfo;

import java.util.List;
import java.util.Map;

/**
 * 类名称：AcadmicCardInfoAdapter
 */
public class AcadmicCardInfoAdapter extends MAdapter<Map<String, Object>>{

	private List<Map<String, Object>> list;
	String actFrom;
	
	public AcadmicCardInfoAdapter(Context context, List<Map<String, Object>> list,String actFrom) {
		super(context, list);
		this.list=list;
		this.actFrom = actFrom;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String, Object> app = get(position);
		Item_AcadmicCardInfo item = null;
		if (convertView == null) {
			item = new Item_AcadmicCardInfo(getContext());
			convertView = item;
		}
		// From here on, convertView is either the new item or a recycled one, so both paths share
		// the binding below.
		item = (Item_AcadmicCardInfo) convertView;
		// Each value is cast to String, so a non-String value under these keys throws
		// ClassCastException. A missing key passes null to the setter.
		item.setCard_BankName((String) app.get("Card_BankName"));
		item.setCard_No((String) app.get("Card_No"));
		item.setCard_HolderName((String) app.get("Card_HolderName"));
		item.setCard_ID((String) app.get("Card_ID"));
		item.setCard_ReleaseTime((String) app.get("Card_ReleaseTime"));
		item.setCard_State((String) app.get("Card_State"));
		item.setActFrom(actFrom);
		return convertView;
	}

}
