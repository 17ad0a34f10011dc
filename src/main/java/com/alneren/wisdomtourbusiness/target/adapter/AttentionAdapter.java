/*
 * Lists PeopleEntity items in item_attention rows, each filled with the person's name. The adapter
 * holds the caller's list itself, so changes to it show after notifyDataSetChanged, and item ids
 * are just positions.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.entity.PeopleEntity;

import java.util.List;

/**
 * The people whose targets one can follow, one name a row (item_attention).
 */
public class AttentionAdapter extends BaseAdapter {
	private Context mContext;
	private List<PeopleEntity> list;

	public AttentionAdapter(Context context, List<PeopleEntity> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is read directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; a recycled row is kept and only
		// its name text is replaced.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_attention, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_attention_name);
		name.setText(list.get(position).getName());
		return convertView;
	}
}
