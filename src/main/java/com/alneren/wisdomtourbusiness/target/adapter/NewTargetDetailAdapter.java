/*
 * Feeds an animated expandable list with the details of one target, split into four fixed groups:
 * quota library, related content, sub-targets and operation history. Group headers are inflated
 * fresh on each call. Child counts and child rows are read live from the TargetEntity passed in,
 * so edits to its lists show after notifyDataSetChanged. Header buttons and rows start other
 * activities on the hosting BaseFragmentActivity, some for a result with request codes 0, 1 and 2.
 * Long-pressing a quota row on an unfinished target deletes that quota on the server, then removes
 * it from the entity's list.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetCreatedActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetGuanlianSonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetZhibiaoMainActivity;
import com.alneren.wisdomtourbusiness.target.entity.ExpandableEntity;
import com.alneren.wisdomtourbusiness.target.entity.HistoryEntity;
import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group position and group type are the same number because the constructor adds the four entries
 * in type order 0 to 3. getRealChildrenCount and getChild switch on the position, while the view
 * methods switch on the type, so reordering mList would break that match.
 */
public class NewTargetDetailAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	
	private final LayoutInflater inflater;

	/**
	 * Held by reference, not copied: a successful quota delete removes the entry from the list
	 * that getQuotas() returns on this object, so the caller's entity changes too.
	 */
	private TargetEntity mEntity;

	private BaseFragmentActivity mContext;

	/**
	 * Four entries that carry only a type and no content. They exist so getGroupCount and getGroup
	 * have something to return.
	 */
	private List<ExpandableEntity> mList;

	public NewTargetDetailAdapter(BaseFragmentActivity context,TargetEntity parentlist) {
		inflater = LayoutInflater.from(context);
		mEntity = parentlist;
		this.mContext = context;
		mList = new ArrayList<ExpandableEntity>();
		// Insertion order sets the group order on screen: quotas, content, sub-targets, history.
		ExpandableEntity en1 = new ExpandableEntity();
		en1.setType(0);
		ExpandableEntity en2 = new ExpandableEntity();
		en2.setType(1);
		ExpandableEntity en3 = new ExpandableEntity();
		en3.setType(2);
		ExpandableEntity en4 = new ExpandableEntity();
		en4.setType(3);
		mList.add(en1);
		mList.add(en2);
		mList.add(en3);
		mList.add(en4);
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Null lists count as zero children. Group 1 never has children. Every position from 3 up
		// falls into the final else and uses the history list.
		if (groupPosition == 0) {
			// 指标库
			if (mEntity.getQuotas()!=null) {
				return mEntity.getQuotas().size();
			}else {
				return 0;
			}
		}else if(groupPosition == 1){
			return 0;
		}else if(groupPosition == 2){
			// 子目标
			if (mEntity.getStargets()!=null) {
				return mEntity.getStargets().size();
			}else {
				return 0;
			}
		}else {
			if (mEntity.getHistory()!= null) {
				return mEntity.getHistory().size();
			}else {
				return 0;
			}	
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Uses the same position-to-list mapping as getRealChildrenCount. Group 1, or a null list,
		// gives null.
		if (groupPosition == 0) {
			// 指标库
			if (mEntity.getQuotas()!=null) {
				return mEntity.getQuotas().get(childPosition);
			}else {
				return null;
			}
		}else if(groupPosition == 1){
			// 内容
		    return null;
		}else if(groupPosition == 2){
			// 子目标
			if (mEntity.getStargets()!=null) {
				return mEntity.getStargets().get(childPosition);
			}else {
				return null;
			}
		}else {
			if (mEntity.getHistory()!= null) {
				return mEntity.getHistory().get(childPosition);
			}else {
				return null;
			}	
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is only the index, so it repeats across groups. That is consistent with
		// hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is ignored for groups: each call inflates a new header and builds a
		// throwaway holder. Every type reuses one layout, with the icon and title changed per
		// case.
		View view = null;
		GroupHolder holder = null;
		switch (mList.get(groupPosition).type) {
		case 0://指标库
			holder = new GroupHolder();
			view = inflater.inflate(R.layout.target_detail_guanlian_parent, parent,false);
			holder.iv_a = (ImageView) view.findViewById(R.id.iv_a);
			holder.target_detail_guanlian_add = (ImageView) view.findViewById(R.id.target_detail_guanlian_add);
			holder.tv_a = (TextView) view.findViewById(R.id.tv_a);
			holder.target_detail_guanlian_icon = (ImageView) view.findViewById(R.id.target_detail_guanlian_icon);
			// The indicator's selected state follows the expansion state passed in by the list.
			holder.target_detail_guanlian_icon.setSelected(isExpanded);
			holder.target_detail_guanlian_add.setOnClickListener(new View.OnClickListener() {
				
			@Override
				public void onClick(View v) {
				// 跳到所有指标页面, 同时返回.
				Intent intent = new Intent(mContext,TargetZhibiaoMainActivity.class);
				// The result returns to mContext with request code 0, which tells it apart from
				// codes 1 and 2 used below.
				mContext.startActivityForResult(intent,0);
				}
			});
			// Finished targets hide the add button, so no quota can be added from here.
			if (TargetUtil.isFinished(mEntity.getState())) {
				holder.target_detail_guanlian_add.setVisibility(View.GONE);
			}else {
				holder.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			break;
		// This group has no children, so it does not expand. Clicking the whole header opens
		// another screen with the target id and state, and the right-arrow icon replaces the
		// expand indicator.
		case 1://关联内容
			holder = new GroupHolder();
			view = inflater.inflate(R.layout.target_detail_guanlian_parent, parent,false);
			holder.iv_a = (ImageView) view.findViewById(R.id.iv_a);
			holder.target_detail_guanlian_add = (ImageView) view.findViewById(R.id.target_detail_guanlian_add);
			holder.iv_a.setImageResource(R.drawable.neirong_icon);
			holder.target_detail_guanlian_add.setVisibility(View.GONE);
			holder.tv_a = (TextView) view.findViewById(R.id.tv_a);
			holder.tv_a.setText(R.string.target_detail_guanliancontent);
			holder.target_detail_guanlian_icon = (ImageView) view.findViewById(R.id.target_detail_guanlian_icon);
			holder.target_detail_guanlian_icon.setImageResource(R.drawable.arrow_right_icon);
			view.setOnClickListener(new View.OnClickListener() {
				
			@Override
				public void onClick(View v) {
				Intent intent = new Intent(mContext,TargetGuanlianSonActivity.class);
				intent.putExtra("targetId", mEntity.getId());
				intent.putExtra("status", mEntity.getState());
				mContext.startActivityForResult(intent, 1);
				}
			});
			break;
		case 2://关联子目标
			holder = new GroupHolder();
			view = inflater.inflate(R.layout.target_detail_guanlian_parent, parent,false);
			holder.iv_a = (ImageView) view.findViewById(R.id.iv_a);
			holder.iv_a.setImageResource(R.drawable.xiaji_icon);
			holder.target_detail_guanlian_add = (ImageView) view.findViewById(R.id.target_detail_guanlian_add);
			holder.tv_a = (TextView) view.findViewById(R.id.tv_a);
			holder.tv_a.setText(R.string.target_detail_son);
			holder.target_detail_guanlian_icon = (ImageView) view.findViewById(R.id.target_detail_guanlian_icon);
			holder.target_detail_guanlian_icon.setSelected(isExpanded);
			holder.target_detail_guanlian_add.setOnClickListener(new View.OnClickListener() {
				
			@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,TargetCreatedActivity.class);
					// The whole entity goes out as an extra, so TargetEntity must be Serializable
					// or Parcelable for this putExtra overload to compile.
					intent.putExtra("sonTarget", mEntity);
					mContext.startActivityForResult(intent, 2);					
				}
			});
			
			if (TargetUtil.isFinished(mEntity.getState())) {//结束不能点击
				holder.target_detail_guanlian_add.setVisibility(View.GONE);
			}else{
			    holder.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			break;
		case 3://操作记录
			holder = new GroupHolder();
			view = inflater.inflate(R.layout.target_detail_guanlian_parent, parent,false);
			holder.iv_a = (ImageView) view.findViewById(R.id.iv_a);
			holder.iv_a.setImageResource(R.drawable.record_icon);
			holder.target_detail_guanlian_add = (ImageView) view.findViewById(R.id.target_detail_guanlian_add);
			holder.tv_a = (TextView) view.findViewById(R.id.tv_a);
			holder.tv_a.setText(R.string.target_detail_caozuo);
			holder.target_detail_guanlian_icon = (ImageView) view.findViewById(R.id.target_detail_guanlian_icon);
			// History is read-only here, so the add button is always hidden.
			holder.target_detail_guanlian_add.setVisibility(View.GONE);
			holder.target_detail_guanlian_icon.setSelected(isExpanded);

			break;
		}
		return view;
	}

	@Override
	public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			 View convertView, ViewGroup parent) {
		View view = null;
		ChildHolderZhibiaoku zhibiaokuHolder = null;
		ChildHolderTarget targetHolder = null;
		ChildHolderZhibiaoku historyHolder = null;
		// Rows are picked by group type. A recycled convertView may come from another group with a
		// different layout, so each reuse checks the tag's holder class first.
		switch (mList.get(groupPosition).type) {
		case 0://指标库
			
			// On reuse, view stays null until it is set from convertView further down. Only
			// freshly inflated quota rows carry this tag. History rows also use
			// ChildHolderZhibiaoku but never set a tag, so they are never reused here.
			if (convertView != null && convertView.getTag() instanceof ChildHolderZhibiaoku) {
				zhibiaokuHolder = (ChildHolderZhibiaoku) convertView.getTag();
			}else {
				zhibiaokuHolder = new ChildHolderZhibiaoku();
	             view = inflater.inflate(R.layout.target_detail_guanlian_son, parent,false);
	            zhibiaokuHolder.tv_target_detail_guanlian_name = (TextView) view.findViewById(R.id.tv_target_detail_guanlian_name);
	            zhibiaokuHolder.tv_target_detail_guanlian_time = (TextView) view.findViewById(R.id.tv_target_detail_guanlian_time);
	            view.setTag(zhibiaokuHolder);
	            convertView = view;
			}
            // Quota rows show only the name; the time field belongs to history rows that share the
            // layout.
            zhibiaokuHolder.tv_target_detail_guanlian_time.setVisibility(View.GONE);
            zhibiaokuHolder.tv_target_detail_guanlian_name.setText(mEntity.getQuotas().get(childPosition).getName());
            //加一个长按删除功能
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Long presses on a finished target do nothing.
					if (!TargetUtil.isFinished(mEntity.getState())) {
						TargetDialogUtil.showDialog(mContext, new String[] {
								"删除", "取消" }, new TargetDialogUtil.ClickCallback() {

							@Override
							public void onClick(int which, DialogInterface dialog) {
								switch (which) {
								case 0://删除
									Utility.showProgressDialog(mContext, "请稍后...");
									// Sends the target id and the id of the quota at the bound
									// position. A progress dialog blocks input until the callback
									// closes it.
									ServerUtil.deleteTargetQuota(mContext, mEntity.getId(), mEntity.getQuotas().get(childPosition).getId(), new DataCallback<BaseTargetBean>(){

										@Override
										public void processData(int statusCode,
												BaseTargetBean result, String json) {
											Utility.dismissProgressDialog();
											// A null result gets a generic error toast. A result
											// that is not a success shows the server's message,
											// and the local list stays as it is.
											if (result == null) {
												TargetUtil.showErrorToast(mContext);
											}else if (!result.isSuccess()) {
												Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
											}else {//成功
												// Removing by index shrinks getQuotas(), so
												// getRealChildrenCount reports one fewer row after
												// the refresh.
												mEntity.getQuotas().remove(childPosition);
												NewTargetDetailAdapter.this.notifyDataSetChanged();
											}
										}
										
									});
									break;

								case 1:// 取消
									dialog.dismiss();
									break;
								default:
									break;
								}
							}
						});
					}
					// Returning false leaves the long click unconsumed.
					return false;
				}
			});
            view = convertView;
            break;
		case 1://内容
			// An empty placeholder view, because getRealChildrenCount returns 0 for group 1.
			view = inflater.inflate(R.layout.empty_view, parent,false);
			break;
		case 2://子目标
			if (convertView != null && convertView.getTag() instanceof ChildHolderTarget) {
				targetHolder = (ChildHolderTarget) convertView.getTag();
			}else {
				targetHolder = new ChildHolderTarget();
				view = inflater.inflate(R.layout.item_target, parent,false);
				targetHolder.ll_item_target = (LinearLayout) view.findViewById(R.id.ll_item_target);
				targetHolder.tv_target_content_title = (TextView) view.findViewById(R.id.tv_target_content_title);
				targetHolder.tv_target_content_time = (TextView) view.findViewById(R.id.tv_target_content_time);
				targetHolder.tv_target_leixing = (TextView) view.findViewById(R.id.tv_target_leixing);
				targetHolder.tv_target_youxianji = (TextView) view.findViewById(R.id.tv_target_youxianji);
				targetHolder.tv_target_targetleixing = (TextView) view.findViewById(R.id.tv_target_targetleixing);
				targetHolder.tv_target_chuangjianren = (TextView) view.findViewById(R.id.tv_target_chuangjianren);
				targetHolder.tv_target_zerenren = (TextView) view.findViewById(R.id.tv_target_zerenren);
				targetHolder.tv_target_updatetime = (TextView) view.findViewById(R.id.tv_target_updatetime);
				targetHolder.btn_target = (Button) view.findViewById(R.id.btn_target);
				targetHolder.rpb_target = (RoundProgressBar) view.findViewById(R.id.rpb_target);
				view.setTag(targetHolder);
				convertView = view;
			}
			targetHolder.tv_target_content_title.setText(mEntity.getStargets().get(childPosition).getTitle());
			// Start and end dates are joined with "~", for example "A" and "B" give "A~B".
			targetHolder.tv_target_content_time.setText(mEntity.getStargets().get(childPosition).getSdate() + "~" + mEntity.getStargets().get(childPosition).getEdate());
			// Type and level codes are looked up in static maps in F. A code with no entry yields
			// null, which shows as empty text.
			targetHolder.tv_target_leixing.setText(F.targetTypeMap2.get(mEntity.getStargets().get(childPosition).getType()));
			targetHolder.tv_target_youxianji.setText(F.levelMap2.get(mEntity.getStargets().get(childPosition).getLevel()));
			// The target-kind label is filled when tType is non-empty and cleared otherwise.
			if (!TextUtils.isEmpty(mEntity.getStargets().get(childPosition).gettType())) {
				targetHolder.tv_target_targetleixing.setText(F.myTargetTypeMap2.get(mEntity.getStargets().get(childPosition).gettType()));
			}else {
				targetHolder.tv_target_targetleixing.setText("");
			}
			targetHolder.tv_target_chuangjianren.setText(mEntity.getStargets().get(childPosition).getCreater().getName());
			targetHolder.tv_target_zerenren.setText(mEntity.getStargets().get(childPosition).getOwner().getName());
			targetHolder.tv_target_updatetime.setText(mEntity.getStargets().get(childPosition).getUpdatetime());
			// Colours the priority label by level, and updateBtn styles the button from the
			// sub-target's state and delay.
			TargetUtil.setLevelColor(mContext, mEntity.getStargets().get(childPosition).getLevel(),targetHolder.tv_target_youxianji);
			TargetUtil.updateBtn(mContext, targetHolder.btn_target,mEntity.getStargets().get(childPosition).getState(), mEntity.getStargets().get(childPosition).getDelay());
			// Progress counts finished missions plus finished targets out of all missions plus
			// targets. For example, 2 finished missions, 1 finished target, 5 missions and 3
			// targets give setProgress(3, 8). A null process shows 0 of 0.
			if (mEntity.getStargets().get(childPosition).getProcess() == null) {
				targetHolder.rpb_target.setProgress(0, 0);
			}else {
				targetHolder.rpb_target.setProgress(mEntity.getStargets().get(childPosition).getProcess().getFinishedmission() + mEntity.getStargets().get(childPosition).getProcess().getFinishedTarget(), mEntity.getStargets().get(childPosition).getProcess().getMission() + mEntity.getStargets().get(childPosition).getProcess().getTarget());
			}
	        // Opens the sub-target's own detail screen with a plain startActivity, so no result
	        // comes back to this adapter.
	        convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent targetDetailIntent = new Intent(mContext,TargetDetailActivity.class);
					targetDetailIntent.putExtra("targetId", mEntity.getStargets().get(childPosition).getId());
					mContext.startActivity(targetDetailIntent);
				}
			});
			view = convertView;
			break;
		case 3://操作记录
			// History rows are always inflated new and keep no tag, so they are rebuilt on every
			// bind.
			historyHolder = new ChildHolderZhibiaoku();
			view = inflater.inflate(R.layout.target_detail_guanlian_son, parent,false);
			historyHolder.tv_target_detail_guanlian_name = (TextView) view.findViewById(R.id.tv_target_detail_guanlian_name);
			historyHolder.tv_target_detail_guanlian_time = (TextView) view.findViewById(R.id.tv_target_detail_guanlian_time);
			// The owner goes through String.valueOf and is joined straight to the title with no
			// separator.
			historyHolder.tv_target_detail_guanlian_name.setText(String.valueOf(mEntity.getHistory().get(childPosition).getOwner()) + mEntity.getHistory().get(childPosition).getTitle());
			historyHolder.tv_target_detail_guanlian_time.setText(mEntity.getHistory().get(childPosition).getUpdatetime());
			break;
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 都可点击
		return true;
	}

	// 父亲的.
	private static class GroupHolder {
		ImageView target_detail_guanlian_add;
		ImageView iv_a;
		ImageView target_detail_guanlian_icon;
		TextView tv_a;
	}
	
	/**
	 * Shared by quota rows and history rows, which inflate the same child layout.
	 */
	private static class ChildHolderZhibiaoku {
		TextView tv_target_detail_guanlian_name;
		TextView tv_target_detail_guanlian_time;
	}
	
	/**
	 * Views of one sub-target row, filled from the entity's getStargets() list in
	 * getRealChildView.
	 */
	private static class ChildHolderTarget{
		LinearLayout ll_item_target;
		
		TextView tv_target_content_title;
		
		TextView tv_target_content_time;
		
		TextView tv_target_leixing;
		
		TextView tv_target_youxianji;
		
		TextView tv_target_targetleixing;
		
		TextView tv_target_chuangjianren;
		
		TextView tv_target_zerenren;
		
		TextView tv_target_updatetime;
		
		Button btn_target;
		
		RoundProgressBar rpb_target;
		
	}
}
