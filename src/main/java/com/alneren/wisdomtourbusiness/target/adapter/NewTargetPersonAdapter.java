/*
 * Shows departments as groups and their users as checkable child rows, and tracks which users are
 * chosen. The selection is kept in two places that the row click handler keeps in step: each
 * DepPersonEntity's checked flag, which drives the checkbox drawing, and the public choosePerson
 * list that callers read. The constructor flag canChooseMore turns on multi-select. When it is
 * false, a new pick first clears every checked user across all groups. Each click ends with
 * notifyDataSetChanged, so all visible checkboxes are redrawn from the flags.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.entity.DepPersonEntity;
import com.alneren.wisdomtourbusiness.target.entity.DepartmentEntity;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class NewTargetPersonAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private List<DepartmentEntity> parentlist;
	private final LayoutInflater inflater;
	/**
	 * When false, at most one user stays checked after a click. It is set once from the
	 * constructor argument.
	 */
	private boolean canChooseMore = false;

	/**
	 * Starts empty and holds the users whose flag this adapter has set to true. It does not pick
	 * up flags that were already true in the incoming data.
	 */
	public List<DepPersonEntity> choosePerson;

	public NewTargetPersonAdapter(Context context,
			List<DepartmentEntity> list, boolean isch) {
		inflater = LayoutInflater.from(context);
		this.parentlist = list;
		this.canChooseMore = isch;
		choosePerson = new ArrayList<DepPersonEntity>();
	}

	@Override
	public int getGroupCount() {
		return parentlist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parentlist.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parentlist.get(groupPosition).getUser().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ParentViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ParentViewHolder();
			convertView = inflater.inflate(R.layout.target_zhibiao_parent,
					parent, false);
			viewHolder.iv_zhibiao_parent = (ImageView) convertView
					.findViewById(R.id.iv_zhibiao_parent);
			viewHolder.tv_zhibiao_parent = (TextView) convertView
					.findViewById(R.id.tv_zhibiao_parent);
			viewHolder.iv_zhibiao_parent.setSelected(isExpanded);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ParentViewHolder) convertView.getTag();
		}
		viewHolder.tv_zhibiao_parent.setText(parentlist.get(groupPosition)
				.getName());
		viewHolder.iv_zhibiao_parent.setSelected(isExpanded);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getRealChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so each bind gets a
		// fresh holder and listener.
		SonViewHolder viewHolder = new SonViewHolder();
		convertView = inflater.inflate(R.layout.target_zhibiao_son, parent,
				false);
		viewHolder.cb_zhibiaoson = (CheckBox) convertView
				.findViewById(R.id.cb_zhibiaoson);
		viewHolder.tv_zhibiao_son = (TextView) convertView
				.findViewById(R.id.tv_zhibiao_son);
		convertView.setTag(viewHolder);

		viewHolder.tv_zhibiao_son.setText(parentlist.get(groupPosition)
				.getUser().get(childPosition).getName());
		viewHolder.cb_zhibiaoson.setChecked(parentlist.get(groupPosition)
				.getUser().get(childPosition).isChecked());
		// The checkbox only displays state. Taps go to the row's click listener, which flips the
		// flag and redraws.
		viewHolder.cb_zhibiaoson.setClickable(false);
		viewHolder.cb_zhibiaoson.setEnabled(false);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping a checked user unchecks it and removes it from choosePerson in either
				// mode. List.remove matches by equals.
				if (parentlist.get(groupPosition).getUser().get(childPosition)
						.isChecked()) {
					parentlist.get(groupPosition).getUser().get(childPosition)
							.setChecked(false);
					choosePerson.remove(parentlist.get(groupPosition).getUser()
							.get(childPosition));
				} else {
					// single choice: clear every other selection first
					if (!canChooseMore) {
						// Example with single choice: if A in group 0 is checked and B in group 1
						// is tapped, this loop unchecks A and drops it from choosePerson, then B
						// is checked and added, leaving [B]. With canChooseMore true the result
						// would be [A, B].
						for (int i = 0; i < parentlist.size(); i++) {
							for (int j = 0; j < parentlist.get(i).getUser()
									.size(); j++) {
								parentlist.get(i).getUser().get(j)
										.setChecked(false);
								choosePerson.remove(parentlist.get(i).getUser()
										.get(j));
							}
						}
					}
					parentlist.get(groupPosition).getUser().get(childPosition)
							.setChecked(true);
					choosePerson.add(parentlist.get(groupPosition).getUser()
							.get(childPosition));
				}
				// Redraws every row so that flags cleared in other groups show as unchecked.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// The child count comes from the department's user list, matching the lookup in getChild.
		return parentlist.get(groupPosition).getUser().size();
	}

	private static class ParentViewHolder {
		ImageView iv_zhibiao_parent;
		TextView tv_zhibiao_parent;
	}

	private static class SonViewHolder {
		CheckBox cb_zhibiaoson;
		TextView tv_zhibiao_son;
	}
}
