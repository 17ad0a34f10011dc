/*
 * Shows quota groups as an animated two-level list whose children are checkable quotas. A tap on a
 * child row toggles that QuotaEntity's checked flag and adds it to or removes it from
 * choosedQuotas, so callers read the selection from that list. Because the base class handles
 * animation, child views and counts come through getRealChildView and getRealChildrenCount rather
 * than the usual overrides. Each child's checkbox only displays the flag, and the row itself takes
 * the click.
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
import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;
import com.alneren.wisdomtourbusiness.target.entity.QuotaListEntity;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class NewZhibiaoSonAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	private List<QuotaListEntity> parentlist;
	private final LayoutInflater inflater;
	/**
	 * Starts empty and changes only through taps here, so quotas already checked in the input are
	 * not listed until toggled off and on.
	 */
	public List<QuotaEntity> choosedQuotas;
	public NewZhibiaoSonAdapter(Context context, List<QuotaListEntity> quotaParents) {
		inflater = LayoutInflater.from(context);
		choosedQuotas = new ArrayList<>();
		this.parentlist = quotaParents;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parentlist.get(groupPosition).getQuotas().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parentlist.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return parentlist.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ParentViewHolder holder;
		if (convertView == null) {
			holder = new ParentViewHolder();
			convertView = inflater.inflate(R.layout.target_zhibiao_parent, parent, false);
			holder.iv_zhibiao_parent = (ImageView) convertView.findViewById(R.id.iv_zhibiao_parent);
			holder.tv_zhibiao_parent = (TextView) convertView.findViewById(R.id.tv_zhibiao_parent);
			holder.iv_zhibiao_parent.setSelected(isExpanded);
			convertView.setTag(holder);
		} else {
			holder = (ParentViewHolder) convertView.getTag();
		}
		// The icon's selected state follows expansion on every bind, so a recycled group view
		// shows the right state.
		holder.iv_zhibiao_parent.setSelected(isExpanded);
		holder.tv_zhibiao_parent.setText(parentlist.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	
	private static class ParentViewHolder {
		ImageView iv_zhibiao_parent;
		TextView tv_zhibiao_parent;
	}

	@Override
	public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A new child view is inflated on every call and convertView is ignored, so no stale
		// listener or holder carries over.
		SonViewHolder holder= new SonViewHolder();
		convertView = inflater.inflate(R.layout.target_zhibiao_son, parent, false);
		holder.cb_zhibiaoson = (CheckBox) convertView.findViewById(R.id.cb_zhibiaoson);
		holder.tv_zhibiao_son = (TextView) convertView.findViewById(R.id.tv_zhibiao_son);
		convertView.setTag(holder);
		
		holder.cb_zhibiaoson.setChecked(parentlist.get(groupPosition).getQuotas().get(childPosition).isChecked());
		// With the checkbox neither clickable nor enabled, touches fall through to the row's click
		// listener, which keeps the flag and choosedQuotas in step.
		holder.cb_zhibiaoson.setClickable(false);
		holder.cb_zhibiaoson.setEnabled(false);
		holder.tv_zhibiao_son.setText(parentlist.get(groupPosition).getQuotas().get(childPosition).getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked quotas are unchecked and removed, unchecked ones are checked and added;
				// since adding only happens from the unchecked state, one tap never lists a quota
				// twice.
				if (parentlist.get(groupPosition).getQuotas().get(childPosition).isChecked()) {
					parentlist.get(groupPosition).getQuotas().get(childPosition).setChecked(false);
					choosedQuotas.remove(parentlist.get(groupPosition).getQuotas().get(childPosition));
				}else {
					parentlist.get(groupPosition).getQuotas().get(childPosition).setChecked(true);
					choosedQuotas.add(parentlist.get(groupPosition).getQuotas().get(childPosition));
					}
				// Redraws the list so the checkbox picks up the new flag.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return parentlist.get(groupPosition).getQuotas().size();
	}
	
	private static class SonViewHolder {
		TextView tv_zhibiao_son;
		CheckBox cb_zhibiaoson; 
	}
}
