package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * One text row per menu entry, in the menu_item rows CommonAdapter uses for its own menus; a
 * CommonAdapter so that Utility.showMenuDown takes it.
 */
public class MenuItemAdapter extends CommonAdapter {
	private Context context;
	private String[] items;
	private int textColorRes;

	/**
	 * textColorRes is a colour resource for the text, or 0 to keep the row's own colour.
	 */
	public MenuItemAdapter(Context context, String[] items, int textColorRes) {
		super(context, -1);
		this.context = context;
		this.items = items;
		this.textColorRes = textColorRes;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.menu_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name_tv);
		name.setText(items[position]);
		if (textColorRes != 0) {
			name.setTextColor(context.getResources().getColor(textColorRes));
		}
		return convertView;
	}
}
