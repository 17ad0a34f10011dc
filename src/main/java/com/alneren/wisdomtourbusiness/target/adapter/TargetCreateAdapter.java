/*
 * Shows a list of strings, one per item_target_zhibiaoku row, with the row's time view always
 * hidden. A constructor flag decides whether each row shows its trailing icon, and views are
 * recycled through a tagged holder.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

import java.util.List;

public class TargetCreateAdapter extends BaseAdapter {
	private List<String> list;
	private ViewHolder holder;
	private Context mContext;
	private boolean mIsNeedRightIcon;//是否需要右侧图标
	public TargetCreateAdapter(Context context, List<String> items, boolean isNeedRightIcon) {
		this.mContext = context;
		this.list = items;
		this.mIsNeedRightIcon = isNeedRightIcon;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_target_zhibiaoku, null);
			holder.tv_target_detail_guanlian_name = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_name);
			holder.tv_target_detail_guanlian_time = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_time);
			holder.iv_son_more = (ImageView) convertView.findViewById(R.id.iv_son_more);
			// Hidden only when the row is first inflated; nothing ever shows it again, so recycled
			// rows keep it hidden.
			holder.tv_target_detail_guanlian_time.setVisibility(View.GONE);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_target_detail_guanlian_name.setText(list.get(position));
		// Set on every bind, so each row follows the constructor flag whether it is new or
		// recycled.
		if (mIsNeedRightIcon) {
			holder.iv_son_more.setVisibility(View.VISIBLE);
		}else {
			holder.iv_son_more.setVisibility(View.GONE);
		}
		return convertView;
	}
	public class ViewHolder {
		TextView tv_target_detail_guanlian_name;
		TextView tv_target_detail_guanlian_time;
		ImageView iv_son_more;
	}
}
