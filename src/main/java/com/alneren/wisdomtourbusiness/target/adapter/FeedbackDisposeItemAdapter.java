/*
 * Binds MissionChangeEntity records to item_target_feedbackdispose rows. getView reuses rows
 * through a ViewHolder kept in the view tag, fills in the task title, type text, owner name, time
 * and reason, and picks a state label and color. Tapping a row opens FeedbackDisposeDetailActivity
 * with the record as a Serializable extra. The list is kept by reference, so a caller that changes
 * it must call notifyDataSetChanged for the rows to update.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.FeedbackDisposeDetailActivity;
import com.alneren.wisdomtourbusiness.target.entity.MissionChangeEntity;

import java.io.Serializable;
import java.util.List;

public class FeedbackDisposeItemAdapter extends BaseAdapter{
	
	private Context mContext;
	/**
	 * Holder of the row being bound right now; getView reassigns it on each call.
	 */
	private ViewHolder holder;
	private List<MissionChangeEntity> list;
	
	
	public FeedbackDisposeItemAdapter(Context mContext,
			List<MissionChangeEntity>  list) {
		super();
		this.mContext = mContext;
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
		// The position serves as the id, so ids shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; recycled views already carry
		// their holder in the tag.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_target_feedbackdispose, null);
			holder.tv_feedback_dispose_taskname = (TextView) convertView.findViewById(R.id.tv_feedback_dispose_taskname);
			holder.tv_feedback_dispose_type = (TextView) convertView.findViewById(R.id.tv_feedback_dispose_type);
			holder.tv_feedback_dispose_name = (TextView) convertView.findViewById(R.id.tv_feedback_dispose_name);
			holder.tv_feedback_dispose_time = (TextView) convertView.findViewById(R.id.tv_feedback_dispose_time);
			holder.tv_feedback_dispose_reason = (TextView) convertView.findViewById(R.id.tv_feedback_dispose_reason);
			holder.tv_feedback_dispose_state = (TextView) convertView.findViewById(R.id.tv_feedback_dispose_state);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// getMission() and getOwner() are dereferenced without checks, so a record lacking either
		// throws NullPointerException here.
		holder.tv_feedback_dispose_taskname.setText(list.get(position).getMission().getTitle());
		holder.tv_feedback_dispose_type.setText(list.get(position).getTypeStr());
		holder.tv_feedback_dispose_name.setText(list.get(position).getMission().getOwner().getName());
		holder.tv_feedback_dispose_time.setText(list.get(position).getTime());
		holder.tv_feedback_dispose_reason.setText(list.get(position).getReason());
		// States 0 and 1 each get their own label and color; every other value, negatives
		// included, falls to the last branch.
		if(list.get(position).getState()==0){
			holder.tv_feedback_dispose_state.setText("申请中");
			holder.tv_feedback_dispose_state.setTextColor(mContext.getResources().getColor(R.color.f666666));
		}else if(list.get(position).getState()==1){
			holder.tv_feedback_dispose_state.setText("审核通过");
			holder.tv_feedback_dispose_state.setTextColor(mContext.getResources().getColor(R.color.f33cc99));
		}else{
			holder.tv_feedback_dispose_state.setText("审核不通过 ");
			holder.tv_feedback_dispose_state.setTextColor(mContext.getResources().getColor(R.color.ff3333));
		}
		
		// The listener is replaced on every bind so a recycled row opens the record for its
		// current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, FeedbackDisposeDetailActivity.class);
				// The entity must implement Serializable or this cast throws ClassCastException.
				i.putExtra("MissionChangeEntity", (Serializable)list.get(position));
				mContext.startActivity(i);
			}
		});
		
		return convertView;
	}
	
	public class ViewHolder{
		TextView tv_feedback_dispose_taskname;
		TextView tv_feedback_dispose_type;
		TextView tv_feedback_dispose_name;
		TextView tv_feedback_dispose_time;
		TextView tv_feedback_dispose_reason;
		TextView tv_feedback_dispose_state;
	}
}
