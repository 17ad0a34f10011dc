/*
 * Binds a list of FileListEntity groups to an animated expandable list. Each group row shows a
 * label looked up by the group's type and an arrow that is selected when the group is expanded.
 * Each child row shows one file's name, owner and update time. Tapping a child asks ServerUtil to
 * download its file with the tag "target", and a long press opens a three-option dialog to delete,
 * view (the same download) or cancel. A delete goes to the server first, and only a successful
 * reply removes the entry from the shared list and redraws it.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.entity.FileEntity;
import com.alneren.wisdomtourbusiness.target.entity.FileListEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.List;

public class NewTargetGuanlianAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	/**
	 * Passed to the ServerUtil, TargetDialogUtil and Toast calls, so it is kept after
	 * construction.
	 */
	private BaseFragmentActivity mContext;
	/**
	 * The caller's list, held directly rather than copied. Group positions index into it, and each
	 * group's getList() holds its child entries, so counts and lookups always read its current
	 * state.
	 */
	private List<FileListEntity> parentlist;
	private final LayoutInflater inflater;

	public NewTargetGuanlianAdapter(BaseFragmentActivity context,
			List<FileListEntity> list) {
		inflater = LayoutInflater.from(context);
		this.parentlist = list;
		this.mContext = context;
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
		return parentlist.get(groupPosition).getList().get(childPosition);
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
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ParentViewHolder viewHolder;
		// A row is inflated only when the list has none to recycle. The holder stored as the tag
		// saves repeating findViewById on reuse.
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
		// Set on every bind because a recycled header may come from a group with a different
		// expansion state.
		viewHolder.iv_zhibiao_parent.setSelected(isExpanded);
		viewHolder.tv_zhibiao_parent.setText(F.fileTypeMap2
				.get(parentlist.get(groupPosition).getType()));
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
		SonViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new SonViewHolder();
			convertView = inflater.inflate(R.layout.target_guanlian_son, parent,
					false);
			viewHolder.iv_item_icon = (ImageView) convertView
					.findViewById(R.id.iv_item_icon);
			viewHolder.tv_item_title = (TextView) convertView
					.findViewById(R.id.tv_item_title);
			viewHolder.tv_item_person = (TextView) convertView
					.findViewById(R.id.tv_item_person);
			viewHolder.tv_item_time = (TextView) convertView
					.findViewById(R.id.tv_item_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SonViewHolder) convertView.getTag();
		}
		viewHolder.tv_item_title.setText(parentlist.get(groupPosition)
				.getList().get(childPosition).getName());
		viewHolder.tv_item_person.setText(parentlist.get(groupPosition)
				.getList().get(childPosition).getOwner());
		viewHolder.tv_item_time.setText(parentlist.get(groupPosition).getList()
				.get(childPosition).getUpdatetime());

		// Listeners are set again on each bind, replacing those of a recycled row, so the
		// positions they capture match the row now shown.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ServerUtil.downloadFile(mContext, parentlist.get(groupPosition)
						.getList().get(childPosition).getFileId(), "target");
			}
		});

		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				TargetDialogUtil.showDialog(mContext, new String[] { "删除",
						"查看", "取消" }, new TargetDialogUtil.ClickCallback() {
					@Override
					public void onClick(int which, DialogInterface dialog) {
						switch (which) {
						case 0:
							// The group and file are captured before the asynchronous delete, so
							// the callback removes this exact object even if positions have
							// shifted by the time the reply arrives.
							final FileListEntity group = parentlist.get(groupPosition);
							final Object file = group.getList().get(childPosition);
							ServerUtil.deleteTargetFile(mContext, parentlist
									.get(groupPosition).getList()
									.get(childPosition).getId(),
									new DataCallback<BaseTargetBean>() {

										@Override
										public void processData(int statusCode,
												BaseTargetBean result,
												String json) {
											// A null result is treated as a failed request and
											// gets a generic error toast. A reply without success
											// shows the server's message. The list changes only
											// when the reply reports success.
											if (result == null) {
												TargetUtil
														.showErrorToast(mContext);
											}
											else if (!result.isSuccess()) {
												Toast.makeText(mContext,
														result.getMessage(),
														Toast.LENGTH_SHORT)
														.show();
											} else {
												// Removal is by object, so the group shrinks by one
												// entry and getRealChildrenCount reflects it once
												// notifyDataSetChanged redraws.
												group.getList().remove(file);
												notifyDataSetChanged();
											}
										}
									});
							break;
						// The view option performs the same download as a plain tap on the row.
						case 1:
							ServerUtil.downloadFile(mContext, parentlist.get(
									groupPosition).getList().get(childPosition)
									.getFileId(), "target");
							break;
						case 2:
							dialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
				// Returning true reports the long press as consumed.
				return true;
			}
		});
		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Must agree with the indexing in getChild. An empty child list gives a group with no
		// rows.
		return parentlist.get(groupPosition).getList().size();
	}

	private static class ParentViewHolder {
		ImageView iv_zhibiao_parent;
		TextView tv_zhibiao_parent;
	}

	private static class SonViewHolder {
		ImageView iv_item_icon;
		TextView tv_item_title;
		TextView tv_item_person;
		TextView tv_item_time;
	}
}
