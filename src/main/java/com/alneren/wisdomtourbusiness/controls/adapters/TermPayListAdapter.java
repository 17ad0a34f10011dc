/*
 * Fills one Item_TermPayList view per map in the list. Each row gets the caller's actFrom value,
 * several string fields from its map, and one of three line styles that repeats every three rows.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_TermPayList;

import java.util.List;
import java.util.Map;

public class TermPayListAdapter extends MAdapter<Map<String, Object>> {
	private List<Map<String, Object>> list;
	private String actFrom;

	public TermPayListAdapter(Context context, List<Map<String, Object>> list, String actFrom) {
		super(context, list);
		this.list = list;

		this.actFrom=actFrom;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Values are cast to String, so a non-String value throws ClassCastException, while a
		// missing key passes null to the setter.
		Map<String, Object> app = get(position);

		Item_TermPayList item;
		if (convertView == null) {
			item = new Item_TermPayList(getContext());
		} else {
			item = (Item_TermPayList) convertView;
		}
		item.setActFrom(actFrom);
		// setTi_IsCJ, setT_id and setState all run before setImgAndText, and this block keeps that
		// order.
		item.setTi_IsCJ((String) app.get("Ti_IsCJ"));
		item.setT_id((String) app.get("Ti_Code"));
		item.setState((String) app.get("RegState"));
		item.setImgAndText();
		item.setText1((String) app.get("Ti_Type"));
		item.setText2((String) app.get("RegStateName"));
		// Counted from one, so position 0 gives 1 and right line, position 1 gives 2 and middle,
		// position 2 gives 0 and left line, and position 3 starts again with right line.
		if ((position + 1) % 3 == 1) {
			item.setRighttLine();
		} else if ((position + 1) % 3 == 0) {
			item.setLeftLine();
		} else {
			item.setMiddle();
		}
		return (View) item;
	}

}
