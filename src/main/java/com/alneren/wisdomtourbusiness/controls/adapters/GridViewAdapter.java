/*
 * Supplies the home grid with its nine fixed tile labels, each shown in an inflated
 * main_gridview_item cell. The label array is static and never changes, so a tile's position
 * serves as both its item and its id.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * The home grid's nine tiles; the order is the one the grid's click handler switches on.
 */
public class GridViewAdapter extends BaseAdapter {
	private static final String[] ITEMS = { "校园新闻", "通知公告", "教务信息", "学工信息", "OA办公",
			"一卡通", "校园攻略", "校园点餐", "更多应用" };
	private Context context;

	public GridViewAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ITEMS.length;
	}

	@Override
	public Object getItem(int position) {
		return ITEMS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A cell is inflated only when none is offered for reuse; a recycled cell keeps its
			// layout and just gets new text.
			convertView = View.inflate(context, R.layout.main_gridview_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.gridview_item_tv);
		name.setText(ITEMS[position]);
		return convertView;
	}
}
