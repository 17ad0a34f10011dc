/*
 * Shows report titles, one string per item_workreport row. The caller's list is held directly, so
 * edits to it show after notifyDataSetChanged, and item ids are just positions.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.alneren.wisdomtourbusiness.R;

/**
 * Work reports, one a row (item_workreport) headed by its title.
 */
public class WorkReportAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<String> list;

	public WorkReportAdapter(Activity activity, List<String> list) {
		this.mActivity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			// Inflation happens only when no row is offered for reuse; recycled rows keep their
			// layout and just get a new title.
			convertView = View.inflate(mActivity, R.layout.item_workreport, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.workdaily_title);
		title.setText(list.get(position));
		return convertView;
	}
}
