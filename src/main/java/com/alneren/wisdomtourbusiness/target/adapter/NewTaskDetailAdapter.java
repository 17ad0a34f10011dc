/*
 * Displays one task's details as an animated expandable list with eight fixed sections: linked
 * indicators, key results, task content, subtasks, diagnoses, follow-up feedback, change
 * applications and operation records. The constructor creates one ExpandableEntity per section
 * with types 0 to 7 in that order, so a group's position equals its type. getGroupView and
 * getRealChildView switch on that type, while getChild and getRealChildrenCount switch on the
 * position. Child rows read directly from the TaskEntity held in mEntity, and long-press deletes
 * remove items from its lists only after the server confirms, then call notifyDataSetChanged. Add
 * buttons and row clicks start activities on the owning TaskDetailActivity, mostly for a result
 * with a fixed request code per section, and key-result edits are sent to the server and followed
 * by updateProcess on that activity.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.alneren.wisdomtourbusiness.target.activities.KeyResultDialogActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddChangeActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddFeedbackActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetZhibiaoMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskApplyBiangenActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskCreatedActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskGuanlianSonActivity;
import com.alneren.wisdomtourbusiness.target.entity.DiagnosisesEntity;
import com.alneren.wisdomtourbusiness.target.entity.ExpandableEntity;
import com.alneren.wisdomtourbusiness.target.entity.FeedbacksEntity;
import com.alneren.wisdomtourbusiness.target.entity.HistoryEntity;
import com.alneren.wisdomtourbusiness.target.entity.MilepostsEntity;
import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskChangesEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView.AnimatedExpandableListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a single TaskEntity, not over a list of tasks. The groups are fixed sections, and
 * the children of each group come from the matching list on the entity.
 */
public class NewTaskDetailAdapter extends AnimatedExpandableListAdapter {
	/**
	 * Built from the activity in the constructor and used for group rows and for some child rows;
	 * other child rows use View.inflate with a null parent instead.
	 */
	private final LayoutInflater inflater;
	/**
	 * The task being shown. Delete callbacks and key-result edits change its lists and progress
	 * values in place, so the activity that owns the same object sees those changes.
	 */
	private TaskEntity mEntity;
	/**
	 * Typed as TaskDetailActivity rather than a plain Context, so the adapter can call
	 * startActivityForResult and updateProcess on it.
	 */
	private TaskDetailActivity mContext;
	/**
	 * Time in milliseconds of the last accepted tap on the add button of group 0 or group 1. Both
	 * listeners share it, so a tap on either button within 200 ms of the last accepted one is
	 * ignored.
	 */
	private long currentMillion;

	/**
	 * Builds the eight section entries. Only the type field is set on each one; every other field
	 * of ExpandableEntity keeps its default.
	 */
	public NewTaskDetailAdapter(final TaskDetailActivity context,
			TaskEntity parentlist) {
		inflater = LayoutInflater.from(context);
		mEntity = parentlist;
		mContext = context;
		mList = new ArrayList<ExpandableEntity>();
		ExpandableEntity entity = new ExpandableEntity();
		// 关联指标
		entity.setType(0);
		ExpandableEntity entity2 = new ExpandableEntity();
		// 关键结果
		entity2.setType(1);
		// 任务内容
		ExpandableEntity entity3 = new ExpandableEntity();
		entity3.setType(2);
		// 子任务
		ExpandableEntity entity4 = new ExpandableEntity();
		entity4.setType(3);
		// 诊断变更
		ExpandableEntity entity5 = new ExpandableEntity();
		entity5.setType(4);
		// 跟进反馈
		ExpandableEntity entity6 = new ExpandableEntity();
		entity6.setType(5);
		// 申请变更
		ExpandableEntity entity61 = new ExpandableEntity();
		entity61.setType(6);
		ExpandableEntity entity7 = new ExpandableEntity();
		entity7.setType(7);
		// The order in which entries are added fixes each section's group position. getChild and
		// getRealChildrenCount depend on position 0 holding type 0, position 1 holding type 1, and
		// so on. Reordering these calls would pair group headers with the wrong child lists.
		mList.add(entity);
		mList.add(entity2);
		mList.add(entity3);
		mList.add(entity4);
		mList.add(entity5);
		mList.add(entity6);
		mList.add(entity61);
		mList.add(entity7);
	}

	/**
	 * Section descriptors in display order. The list is filled once in the constructor and not
	 * changed afterwards, so getGroupCount always returns 8.
	 */
	private List<ExpandableEntity> mList;

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	/**
	 * Returns the item at childPosition from the entity list that belongs to the group: quotas,
	 * mileposts, smissions, diagnosises, feedbacks, changes or history, with every position above
	 * 6 mapped to history. Returns null for group 2, which has no child list, and for any group
	 * whose list is null.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object entity = null;
		if (groupPosition == 0) {
			if (mEntity.getQuotas() != null)
				entity = mEntity.getQuotas().get(childPosition);
		} else if (groupPosition == 1) {
			if (mEntity.getMileposts() != null)
				entity = mEntity.getMileposts().get(childPosition);
		} else if (groupPosition == 2) {

		} else if (groupPosition == 3) {
			if (mEntity.getSmissions() != null)
				entity = mEntity.getSmissions().get(childPosition);
		} else if (groupPosition == 4) {
			if (mEntity.getDiagnosises() != null)
				entity = mEntity.getDiagnosises().get(childPosition);
		} else if (groupPosition == 5) {
			if (mEntity.getFeedbacks() != null)
				entity = mEntity.getFeedbacks().get(childPosition);
		} else if (groupPosition == 6) {
			if (mEntity.getChanges() != null)
				entity = mEntity.getChanges().get(childPosition);
		} else {
			if (mEntity.getHistory() != null)
				entity = mEntity.getHistory().get(childPosition);
		}
		return entity;
	}

	/**
	 * Group and child ids are just positions. A child id is unique only within its group.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Declares ids stable even though they are positions, so an id follows the position and not
	 * the item after a delete shifts the list.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Inflates a new header view on each call and ignores convertView. Each section is bound in
	 * full every time, including its icon, title, add-button visibility and expand indicator.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Switches on the section type rather than the position; the two are equal because of the
		// order fixed in the constructor.
		switch (mList.get(groupPosition).type) {
		// 指标库
		case 0:
			// Linked-indicator header. Unlike the other cases, it does not set an icon or title in
			// code, so it shows whatever the inflated layout provides.
			GroupHolder holderZhibiaoku = new GroupHolder();
			convertView = inflater.inflate(R.layout.target_detail_guanlian_parent, parent, false);
			holderZhibiaoku.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holderZhibiaoku.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holderZhibiaoku.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holderZhibiaoku.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			holderZhibiaoku.target_detail_guanlian_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Accepts a tap only when more than 200 ms have passed since the last accepted
					// one. For example, a tap at 1000 ms followed by one at 1150 ms is dropped
					// (150 is not more than 200), while a tap at 1250 ms opens the screen again.
					if(System.currentTimeMillis()-currentMillion>200){
						currentMillion=System.currentTimeMillis();
						Intent intent = new Intent(mContext, TargetZhibiaoMainActivity.class);
						intent.putExtra("missionId", mEntity.getId());
						// Passes the task id and starts the indicator screen with request code 5.
						mContext.startActivityForResult(intent, 5);
					}
				}

			});
			//如果任务完成，所有的加号全部隐藏
			if(TargetUtil.isFinished(mEntity.getState())){
				holderZhibiaoku.target_detail_guanlian_add.setVisibility(View.GONE);
			}else{
				holderZhibiaoku.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			// The indicator image's selected state follows isExpanded, so its drawable state can
			// switch between the open and closed look.
			holderZhibiaoku.target_detail_guanlian_icon.setSelected(isExpanded);
			break;
		// 关键结果
		case 1:
			GroupHolder holder = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_parent, parent, false);
			holder.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holder.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holder.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			// Key-result header; it sets its own icon and title string on the shared parent
			// layout.
			holder.iv_a.setImageResource(R.drawable.jieguo_icon);
			holder.tv_a.setText(R.string.task_create_keyresult);
			holder.target_detail_guanlian_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(System.currentTimeMillis()-currentMillion>200){
						currentMillion=System.currentTimeMillis();
						// Starts the key-result dialog with request code 0 and no extras, so this
						// intent does not carry the task id.
						Intent intent = new Intent(mContext, KeyResultDialogActivity.class);
						mContext.startActivityForResult(intent, 0);
					}
				}

			});
			//如果任务完成，所有的加号全部隐藏
			if(TargetUtil.isFinished(mEntity.getState())){
				holder.target_detail_guanlian_add.setVisibility(View.GONE);
			}else{
				holder.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			holder.target_detail_guanlian_icon.setSelected(isExpanded);
			break;
		// 任务内容
		case 2:
			GroupHolder holder3 = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_parent, parent, false);
			holder3.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holder3.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holder3.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holder3.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			holder3.tv_a.setText(R.string.target_detail_guanliancontent);
			holder3.iv_a.setImageResource(R.drawable.neirong_icon);
			// The task-content header has no add button. Its indicator is replaced by a right
			// arrow because the section navigates instead of expanding with children.
			holder3.target_detail_guanlian_add.setVisibility(View.GONE);
			holder3.target_detail_guanlian_icon
					.setImageResource(R.drawable.arrow_right_icon);
			// The whole header row is clickable. It opens the screen for this section with the
			// task id and the task state.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,TaskGuanlianSonActivity.class);
					intent.putExtra("missionId", mEntity.getId());
					intent.putExtra("status", mEntity.getState());
					mContext.startActivity(intent);
				}
			});
			break;
		// 子任务
		case 3:
			GroupHolder holder2 = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_parent, parent, false);
			holder2.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holder2.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holder2.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holder2.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			holder2.tv_a.setText(R.string.task_son);
			holder2.iv_a.setImageResource(R.drawable.xiaji_icon);
			// Add button for subtasks. Unlike groups 0 and 1, it has no 200 ms tap gate.
			holder2.target_detail_guanlian_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,TaskCreatedActivity.class);
					// The whole task entity is passed as a Serializable extra under "sonTask", and
					// the screen is started with request code 1.
					intent.putExtra("sonTask", (Serializable)mEntity);
					mContext.startActivityForResult(intent, 1);
				}

			});
			//如果任务完成，所有的加号全部隐藏
			if(TargetUtil.isFinished(mEntity.getState())){
				holder2.target_detail_guanlian_add.setVisibility(View.GONE);
			}else{
				holder2.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			holder2.target_detail_guanlian_icon.setSelected(isExpanded);
			break;
		// 诊断变更
		case 4:
			GroupHolder holder4 = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_parent, parent, false);
			holder4.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holder4.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holder4.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holder4.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			holder4.tv_a.setText(R.string.task_change);
			holder4.iv_a.setImageResource(R.drawable.zhenduan_icon);
			holder4.target_detail_guanlian_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Adds a diagnosis for this task with request code 2. The diagnosis row click
					// below uses the same code.
					Intent intent = new Intent(mContext,TargetAddChangeActivity.class);
					intent.putExtra("missionId", mEntity.getId());
					mContext.startActivityForResult(intent,2);
				}

			});
			//如果任务完成，所有的加号全部隐藏
			if(TargetUtil.isFinished(mEntity.getState())){
				holder4.target_detail_guanlian_add.setVisibility(View.GONE);
			}else{
				holder4.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			holder4.target_detail_guanlian_icon.setSelected(isExpanded);
			break;
		// 跟进反馈
		case 5:
			GroupHolder holder5 = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_parent, parent, false);
			holder5.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holder5.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holder5.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holder5.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			holder5.tv_a.setText(R.string.task_feedback);
			holder5.iv_a.setImageResource(R.drawable.fankui_icon);
			holder5.target_detail_guanlian_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Adds feedback for this task with request code 3. The feedback row click
					// below uses the same code.
					Intent intent = new Intent(mContext,TargetAddFeedbackActivity.class);
					intent.putExtra("missionId", mEntity.getId());
					mContext.startActivityForResult(intent,3);
				}

			});
			//如果任务完成，所有的加号全部隐藏
			if(TargetUtil.isFinished(mEntity.getState())){
				holder5.target_detail_guanlian_add.setVisibility(View.GONE);
			}else{
				holder5.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			holder5.target_detail_guanlian_icon.setSelected(isExpanded);
			break;
		// 操作记录
		case 7:
			GroupHolder holder6 = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_parent, parent, false);
			holder6.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holder6.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holder6.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holder6.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			holder6.tv_a.setText(R.string.target_detail_caozuo);
			holder6.iv_a.setImageResource(R.drawable.record_icon);
			// The operation-records header never shows an add button, whatever the task state.
			holder6.target_detail_guanlian_add.setVisibility(View.GONE);
			holder6.target_detail_guanlian_icon.setSelected(isExpanded);
			break;
		// Change-application header. It appears after case 7 in the switch, but its position in
		// the list is 6.
		case 6:
			GroupHolder holder7 = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_parent, parent, false);
			holder7.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
			holder7.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
			holder7.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
			holder7.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
			holder7.tv_a.setText(R.string.feedbackdispose_apply);
			holder7.iv_a.setImageResource(R.drawable.fankui_icon);
			holder7.target_detail_guanlian_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Starts a new change application with request code 6. Opening an existing
					// application from its row uses the same code.
					Intent intent = new Intent(mContext,TaskApplyBiangenActivity.class);
					intent.putExtra("missionId", mEntity.getId());
					mContext.startActivityForResult(intent,6);
				}

			});
			//如果任务完成，所有的加号全部隐藏
			if(TargetUtil.isFinished(mEntity.getState())){
				holder7.target_detail_guanlian_add.setVisibility(View.GONE);
			}else{
				holder7.target_detail_guanlian_add.setVisibility(View.VISIBLE);
			}
			holder7.target_detail_guanlian_icon.setSelected(isExpanded);
			break;
		// Any type outside 0 to 7 returns a null view. The constructor only creates types 0 to 7.
		default:
			convertView = null;
			break;
		}
		return convertView;
	}

	/**
	 * Every child row can be selected, including the placeholder row of group 2.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Binds one child row for the group's section. Rows are reused only when the tag on
	 * convertView is the holder class of the same section. Every listener captures childPosition,
	 * so each action works on the item at that position in the entity list at the time the
	 * listener runs.
	 */
	@Override
	public View getRealChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		switch (mList.get(groupPosition).type) {
		case 0:
			final ChildHolderZhibiaoku quotaHolder;
			// Checking the tag type protects against recycled views from other sections: a row
			// built for a different section has a different holder class, so a new layout is
			// inflated.
			if (convertView == null || 
					(!(convertView.getTag() instanceof ChildHolderZhibiaoku))) {
				quotaHolder = new ChildHolderZhibiaoku();
				convertView = inflater.inflate(
						R.layout.target_detail_guanlian_son,
						parent, false);
				quotaHolder.tv_target_detail_guanlian_name = (TextView) convertView
						.findViewById(R.id.tv_target_detail_guanlian_name);
				quotaHolder.tv_target_detail_guanlian_time = (TextView) convertView
						.findViewById(R.id.tv_target_detail_guanlian_time);
				convertView.setTag(quotaHolder);
			} else {
				quotaHolder = (ChildHolderZhibiaoku) convertView
						.getTag();
			}
			// Indicator rows show only a name, so the time field shared with the history layout is
			// hidden.
			quotaHolder.tv_target_detail_guanlian_time.setVisibility(View.GONE);
			quotaHolder.tv_target_detail_guanlian_name
					.setText(mEntity.getQuotas().get(childPosition).getName());
			// Long press offers delete or cancel only while the task is not finished. Once the
			// task is finished, nothing happens.
			convertView.setOnLongClickListener(new OnLongClickListener(){

				@Override
				public boolean onLongClick(View v) {
					if(!TargetUtil.isFinished(mEntity.getState())){
						TargetDialogUtil.showDialog(mContext, new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
							
							@Override
							public void onClick(int which,DialogInterface dialog) {
								// Index 0 of the dialog options is delete and index 1 is cancel.
								// This follows the order of the string array passed to showDialog.
								switch (which) {
								case 0:
									Utility.showProgressDialog(mContext,"请稍后...");
									// Removing an indicator link needs both the task id and the
									// quota id. The progress dialog shown just before is dismissed
									// first thing in the callback on every outcome.
									ServerUtil.deleteTaskQuota(mContext, mEntity.getId(), mEntity.getQuotas().get(childPosition).getId(), new DataCallback<BaseTargetBean>() {
										
										@Override
										public void processData(int paramInt, BaseTargetBean paramObject,
												String paramString) {
											Utility.dismissProgressDialog();
											// A null response shows the generic error toast, and a
											// response that is not successful shows the server
											// message. Only on success is the quota removed
											// locally and the list refreshed.
											if(paramObject==null){
												TargetUtil.showErrorToast(mContext);
											}else if(!paramObject.isSuccess()){
												Toast.makeText(mContext, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
											}else{
												//服务器删除成功
												mEntity.getQuotas().remove(childPosition);
												notifyDataSetChanged();
											}
										}
									});
									break;

								case 1:
									dialog.dismiss();
									break;
								}
							}
						});
					}
					// Returns false so the long press is not reported as consumed, even when the
					// dialog was shown.
					return false;
				}
			});
			break;
			// 关键结果
		case 1:
			// Key-result row. It shows a weight, an optional target number, and either an editable
			// number or a checkbox, depending on the milepost type string.
			final ChildViewHolder0 holder;
			if (convertView == null || 
					(!(convertView.getTag() instanceof ChildViewHolder0))) {
				holder = new ChildViewHolder0();
				convertView = View.inflate(mContext,
						R.layout.item_taskkeyresult, null);
				holder.task_keyresult_title = (TextView) convertView
						.findViewById(R.id.task_keyresult_title);
				holder.task_keyresult_content = (TextView) convertView
						.findViewById(R.id.task_keyresult_content);
				holder.tv_percent = (TextView) convertView
						.findViewById(R.id.tv_percent);
				holder.et_abs = (EditText) convertView.findViewById(R.id.et_abs);
				holder.ck_abs = (CheckBox) convertView.findViewById(R.id.ck_abs);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder0) convertView.getTag();
			}

			// Type "1" is a percentage: the edit box and percent sign are shown with the weight.
			// Type "2" shows the target number and the weight, and hides the percent sign with
			// INVISIBLE so the layout keeps its space. Any other type uses a checkbox instead of
			// the edit box.
			if (mEntity.getMileposts().get(childPosition).getType().equals("1")) {
				holder.ck_abs.setVisibility(View.GONE);
				holder.tv_percent.setVisibility(View.VISIBLE);
				holder.et_abs.setVisibility(View.VISIBLE);
				holder.task_keyresult_content.setText("权重："
						+ mEntity.getMileposts().get(childPosition).getWeight());
			} else if (mEntity.getMileposts().get(childPosition).getType().equals("2")) {
				holder.ck_abs.setVisibility(View.GONE);
				holder.tv_percent.setVisibility(View.INVISIBLE);
				holder.et_abs.setVisibility(View.VISIBLE);
				holder.task_keyresult_content.setText("数值："
						+ mEntity.getMileposts().get(childPosition).getTargetNum()
						+ " 权重："
						+ mEntity.getMileposts().get(childPosition).getWeight());
			} else {
				holder.ck_abs.setVisibility(View.VISIBLE);
				holder.tv_percent.setVisibility(View.GONE);
				holder.et_abs.setVisibility(View.GONE);
				holder.task_keyresult_content.setText("权重："
						+ mEntity.getMileposts().get(childPosition).getWeight());
			}

			holder.task_keyresult_title
					.setText(mEntity.getMileposts().get(childPosition).getContent());
			// The edit text is always refreshed with the current progress, even when the edit box
			// is hidden for checkbox types.
			holder.et_abs.setText(mEntity.getMileposts().get(childPosition)
					.getProgress()
					+ "");
			// The old listener is cleared before setChecked. Otherwise a recycled row's listener
			// would fire on binding and send an update for a row the user never touched.
			holder.ck_abs.setOnCheckedChangeListener(null);
			// The checkbox is checked exactly when progress equals 1, which matches the 1 or 0
			// that the checkbox listener writes.
			holder.ck_abs.setChecked(mEntity.getMileposts()
					.get(childPosition).getProgress() == 1);
			//如果任务完成，所有的点击事件都要屏蔽
			if(TargetUtil.isFinished(mEntity.getState())){
				holder.et_abs.setEnabled(false);
				holder.ck_abs.setEnabled(false);
			}else{
				holder.et_abs.setEnabled(true);
				holder.ck_abs.setEnabled(true);
			}

			// Progress typed into the box is checked and saved only when the box loses focus, not
			// on each keystroke.
			holder.et_abs
					.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								// An empty box is treated as 0, so the parsing below always has a
								// digit string to work on.
								if (TextUtils.isEmpty(holder.et_abs.getText())) {
									holder.et_abs.setText("0");
								}
								// Percentage results are capped at 100. For example, 150 becomes
								// "100" and 80 stays as it is; values are not raised from below.
								if (mEntity.getMileposts().get(childPosition).getType().equals("1")) {
									if (Integer.parseInt(holder.et_abs.getText()
											.toString()) > 100) {
										holder.et_abs.setText("100");
									}
								}
								// Numeric results are capped at their target. With a target of
								// "80", an entry of 95 is reset to "80" before it is stored.
								if (mEntity.getMileposts().get(childPosition).getType().equals("2")) {
									if (Integer.parseInt(holder.et_abs.getText()
											.toString()) > Integer.parseInt(mEntity
											.getMileposts().get(childPosition).getTargetNum())) {
										holder.et_abs.setText(mEntity
												.getMileposts().get(childPosition).getTargetNum());
									}
								}
								// The value after capping is written to the milepost, so the local
								// model changes even when no server call follows.
								mEntity.getMileposts()
										.get(childPosition)
										.setProgress(
												Integer.parseInt(holder.et_abs
														.getText().toString()));
								// Only key results that have an id are sent to the server. A
								// milepost with an empty id keeps the new progress only locally.
								if(!TextUtils.isEmpty(mEntity.getMileposts().get(childPosition).getId())){
									// The update sends every field of the milepost (id, task id,
									// type, weight, content, progress and target number), not just
									// the progress.
									ServerUtil.addKeyResult(mContext, mEntity
											.getMileposts().get(childPosition).getId(),
											mEntity.getId(), mEntity.getMileposts()
													.get(childPosition).getType(),
											mEntity.getMileposts().get(childPosition)
													.getWeight(), mEntity
													.getMileposts()
													.get(childPosition).getContent(),
											mEntity.getMileposts()
													.get(childPosition)
													.getProgress(), mEntity
													.getMileposts()
													.get(childPosition)
													.getTargetNum(), new DataCallback<BaseTargetBean>() {

												@Override
												public void processData(
														int paramInt,
														BaseTargetBean paramObject,
														String paramString) {
													if (paramObject == null) {
														TargetUtil
																.showErrorToast(mContext);
													} else if (!paramObject
															.isSuccess()) {
														Toast.makeText(mContext,
																paramObject
																		.getMessage(),
																Toast.LENGTH_SHORT)
																.show();
													} else {
														Log.e("aaa", "更新关键结果成功");
														// After the server accepts the update, updateProcess
														// is called on the activity. The focus path shows no
														// progress dialog, so none is dismissed here.
														mContext.updateProcess();
													}
												}
											});
								}
								
							}
						}
					});

			// Registered only after setChecked above, so binding the row does not trigger a save.
			holder.ck_abs
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Checked stores progress 1 and unchecked stores 0. This is done
							// before the server call, so the local value changes even if the
							// request fails.
							mEntity.getMileposts()
									.get(childPosition)
									.setProgress(isChecked == true ? 1 : 0);
							if(!TextUtils.isEmpty(mEntity.getMileposts().get(childPosition).getId())){
								// Unlike the focus path, the checkbox path shows a blocking
								// progress dialog, and the callback dismisses it on every outcome.
								Utility.showProgressDialog(mContext,"请稍后...");
								ServerUtil.addKeyResult(mContext, mEntity
										.getMileposts().get(childPosition).getId(), mEntity
										.getId(), mEntity.getMileposts()
										.get(childPosition).getType(), mEntity
										.getMileposts().get(childPosition).getWeight(),
										mEntity.getMileposts().get(childPosition)
												.getContent(), mEntity.getMileposts()
												.get(childPosition).getProgress(),
										mEntity.getMileposts().get(childPosition)
												.getTargetNum(),
										new DataCallback<BaseTargetBean>() {

											@Override
											public void processData(int paramInt,
													BaseTargetBean paramObject,
													String paramString) {
												Utility.dismissProgressDialog();
												if (paramObject == null) {
													TargetUtil
															.showErrorToast(mContext);
												} else if (!paramObject.isSuccess()) {
													Toast.makeText(mContext,
															paramObject.getMessage(),
															Toast.LENGTH_SHORT).show();
												} else {
													Log.e("aaa", "更新关键结果成功");
													mContext.updateProcess();
												}
											}
										});
							}
						}
					});
			// Delete for key results needs two conditions: the task is not finished, and the
			// current user's id equals the task creator's id.
			convertView.setOnLongClickListener(new OnLongClickListener(){

				@Override
				public boolean onLongClick(View v) {
					if(!TargetUtil.isFinished(mEntity.getState())){
						if(F.userRole.getId().equals(mEntity.getCreater().getId())){
							//只有任务创建人才能删除关键结果
							TargetDialogUtil.showDialog(mContext, new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
								
								@Override
								public void onClick(int which,DialogInterface dialog) {
									switch (which) {
									case 0:
										Utility.showProgressDialog(mContext,"请稍后...");
										// The key result is deleted by its own id alone. On
										// success it is removed from the mileposts list and the
										// adapter refreshes.
										ServerUtil.deleteKeyResult(mContext, mEntity.getMileposts().get(childPosition).getId(), new DataCallback<BaseTargetBean>() {
											
											@Override
											public void processData(int paramInt, BaseTargetBean paramObject, String paramString) {
												Utility.dismissProgressDialog();
												if(paramObject==null){
													TargetUtil.showErrorToast(mContext);
												}else if(!paramObject.isSuccess()){
													Toast.makeText(mContext, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
												}else{
													//服务器删除成功
													mEntity.getMileposts().remove(childPosition);
													notifyDataSetChanged();
												}
											}
										});
										break;
		
									case 1:
										dialog.dismiss();
										break;
									}
								}
							});
						}
						}
					// Returns false even when the dialog is shown, as the indicator row does.
					return false;
				}
			});
			break;
			
		// 任务内容
		case 2:
			// Task content has no child items; getRealChildrenCount returns 0 for group 2, and
			// this branch returns an empty placeholder layout.
			convertView = inflater.inflate(
					R.layout.empty_view,
					parent, false);
			break;
			// 子任务
		case 3:
			// Subtask row. Each child is a task of its own, drawn with the shared task item
			// layout.
			ChildViewHolder2 holder2 = null;
			if (convertView == null || 
					(!(convertView.getTag() instanceof ChildViewHolder2))) {
				holder2 = new ChildViewHolder2();
				convertView = View.inflate(mContext,
						R.layout.item_task_notitle, null);
				holder2.ll_item_task_2 = (LinearLayout) convertView
						.findViewById(R.id.ll_item_task_2);
				holder2.ll_task_main = (LinearLayout) convertView
						.findViewById(R.id.ll_task_main);
				holder2.tv_task_content_title_2 = (TextView) convertView
						.findViewById(R.id.tv_task_content_title_2);
				holder2.tv_task_content_time_2 = (TextView) convertView
						.findViewById(R.id.tv_task_content_time_2);
				holder2.tv_task_bianhao_2 = (TextView) convertView
						.findViewById(R.id.tv_task_bianhao_2);
				holder2.tv_task_leixing_2 = (TextView) convertView
						.findViewById(R.id.tv_task_leixing_2);
				holder2.tv_task_mubiao_2 = (TextView) convertView
						.findViewById(R.id.tv_task_mubiao_2);
				holder2.tv_task_mubiao_title_2 = (TextView) convertView
						.findViewById(R.id.tv_task_mubiao_title_2);
				holder2.tv_task_youxianji_2 = (TextView) convertView
						.findViewById(R.id.tv_task_youxianji_2);
				holder2.tv_task_renlingqingkuang_2 = (TextView) convertView
						.findViewById(R.id.tv_task_renlingqingkuang_2);
				holder2.tv_task_chuangjianren_2 = (TextView) convertView
						.findViewById(R.id.tv_task_chuangjianren_2);
				holder2.tv_task_zhixingren_2 = (TextView) convertView
						.findViewById(R.id.tv_task_zhixingren_2);
				holder2.tv_task_updatetime_2 = (TextView) convertView
						.findViewById(R.id.tv_task_updatetime_2);
				holder2.tv_task_renlingtime_2 = (TextView) convertView
						.findViewById(R.id.tv_task_renlingtime_2);
				holder2.btn_task_2 = (Button) convertView
						.findViewById(R.id.btn_task_2);
				holder2.rpb_task_2 = (RoundProgressBar) convertView
						.findViewById(R.id.rpb_task_2);
				holder2.ll_task_addfeedback = (LinearLayout) convertView
						.findViewById(R.id.ll_task_addfeedback);
				convertView.setTag(holder2);
			} else {
				holder2 = (ChildViewHolder2) convertView
						.getTag();
			}
			
			// The target title and target value fields of the shared layout are hidden for
			// subtasks.
			holder2.tv_task_mubiao_title_2.setVisibility(View.GONE);
			holder2.tv_task_mubiao_2.setVisibility(View.GONE);
			holder2.tv_task_content_title_2.setText(mEntity.getSmissions()
					.get(childPosition).getTitle());
			holder2.tv_task_content_time_2
					.setText(mEntity.getSmissions().get(childPosition).getSdate()
							+ "~"
							+ mEntity.getSmissions().get(childPosition).getEdate());
			holder2.tv_task_bianhao_2.setText(mEntity.getSmissions()
					.get(childPosition).getNo());
			// Type and level codes are turned into display text through F.missionTypeMap2 and
			// F.levelMap2. A code with no entry gives a null lookup result.
			holder2.tv_task_leixing_2.setText(F.missionTypeMap2.get(mEntity.getSmissions().get(childPosition).getType()));
			holder2.tv_task_youxianji_2.setText(F.levelMap2.get(mEntity.getSmissions().get(childPosition).getLevel()));
			// Claim text and claim time are set by TargetUtil.updateRenling from the claimed flag
			// and the claim time.
			TargetUtil.updateRenling(mContext,holder2.tv_task_renlingqingkuang_2, holder2.tv_task_renlingtime_2, mEntity.getSmissions().get(childPosition).isClaimd(), mEntity.getSmissions().get(childPosition).getClaimtime());
			holder2.tv_task_chuangjianren_2.setText(mEntity.getSmissions()
					.get(childPosition).getCreater().getName());
			holder2.tv_task_zhixingren_2.setText(mEntity.getSmissions()
					.get(childPosition).getOwner().getName());
			holder2.tv_task_updatetime_2.setText(mEntity.getSmissions()
					.get(childPosition).getUpdatetime());
			TargetUtil.setLevelColor(mContext, mEntity.getSmissions()
					.get(childPosition).getLevel(),
					holder2.tv_task_youxianji_2);
			// The action button's look comes from the subtask's state and delay values through
			// TargetUtil.updateBtn.
			TargetUtil.updateBtn(mContext, holder2.btn_task_2, mEntity.getSmissions()
					.get(childPosition).getState(), mEntity.getSmissions()
					.get(childPosition).getDelay());

			// The subtask's progress is held as a string and parsed to an int for the round
			// progress bar, so it must be a plain integer string such as "40".
			holder2.rpb_task_2.setProgress(Integer
					.parseInt(mEntity.getSmissions().get(childPosition)
							.getProcess()));
			// The add-feedback area is always shown on subtask rows.
			holder2.ll_task_addfeedback.setVisibility(View.VISIBLE);

			// Tapping the main area opens another detail screen for the subtask, keyed by its id
			// under "taskId", with a plain startActivity and no result.
			holder2.ll_task_main.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							TaskDetailActivity.class);
					intent.putExtra("taskId", mEntity.getSmissions()
							.get(childPosition).getId());
					mContext.startActivity(intent);
				}
			});

			// Feedback is added to the subtask's id, not to the parent task, and the screen is
			// started without a request code.
			holder2.ll_task_addfeedback.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							TargetAddFeedbackActivity.class);
					intent.putExtra("missionId", mEntity.getSmissions().get(childPosition).getId());
					mContext.startActivity(intent);
				}
			});
			break;

		// 诊断变更
		case 4:
			ChildViewHolder3 holder3 = null;
			if (convertView == null || 
					(!(convertView.getTag() instanceof ChildViewHolder3))) {
				holder3 = new ChildViewHolder3();
				convertView = View.inflate(mContext,
						R.layout.item_taskdetail_feedback, null);
				holder3.tv_taskdetail_title = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_title);
				holder3.tv_taskdetail_title_2 = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_title_2);
				holder3.tv_taskdetail_name = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_name);
				holder3.tv_taskdetail_time = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_time);
				holder3.tv_taskdetail_solution = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_solution);
				convertView.setTag(holder3);				
			} else {
				holder3 = (ChildViewHolder3) convertView
						.getTag();
			}
			// Diagnosis type 1 is labelled as a self diagnosis; every other value is labelled as a
			// diagnosis by a superior.
			holder3.tv_taskdetail_title_2.setText(mEntity.getDiagnosises()
						.get(childPosition).getType() == 1 ? "(自我诊断)"
						: "(上级诊断)");
			holder3.tv_taskdetail_title.setText(mEntity.getDiagnosises()
					.get(childPosition).getProblem());
			holder3.tv_taskdetail_name.setText(mEntity.getDiagnosises()
					.get(childPosition).getOwner());
			holder3.tv_taskdetail_time.setText(mEntity.getDiagnosises()
					.get(childPosition).getTime());
			holder3.tv_taskdetail_solution.setText("解决措施："
					+ mEntity.getDiagnosises().get(childPosition)
							.getMeasure());
			// Opens the diagnosis for viewing or editing, passing the entity, the task id and
			// whether the task is finished, with request code 2.
			convertView.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, TargetAddChangeActivity.class);
					intent.putExtra("Diagnosises", (Serializable)mEntity.getDiagnosises().get(childPosition));
					intent.putExtra("missionId", mEntity.getId());
					intent.putExtra("isFinish", TargetUtil.isFinished(mEntity.getState()));
					mContext.startActivityForResult(intent, 2);
				}
				
			});
			// Long press deletes a diagnosis through deleteTaskChange with the diagnosis id, once
			// the server confirms.
			convertView.setOnLongClickListener(new OnLongClickListener(){

				@Override
				public boolean onLongClick(View v) {
					if(!TargetUtil.isFinished(mEntity.getState())){
						TargetDialogUtil.showDialog(mContext, new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
							
							@Override
							public void onClick(int which,DialogInterface dialog) {
								switch (which) {
								case 0:
									Utility.showProgressDialog(mContext,"请稍后...");
									ServerUtil.deleteTaskChange(mContext, mEntity.getDiagnosises().get(childPosition).getId(), new DataCallback<BaseTargetBean>() {
										
										@Override
										public void processData(int paramInt, BaseTargetBean paramObject,
												String paramString) {
											Utility.dismissProgressDialog();
											if(paramObject==null){
												TargetUtil.showErrorToast(mContext);
											}else if(!paramObject.isSuccess()){
												Toast.makeText(mContext, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
											}else{
												//服务器删除成功
												mEntity.getDiagnosises().remove(childPosition);
												notifyDataSetChanged();
											}
										}
									});
									break;
	
								case 1:
									dialog.dismiss();
									break;
								}
							}
						});
					}
					// Reports the long press as consumed only while the task is not finished,
					// which is also the only case in which the dialog is shown.
					return !TargetUtil.isFinished(mEntity.getState());
				}
			});
			break;
			
		// 跟进反馈
		case 5:
			ChildViewHolder4 holder4 = null;
			if (convertView == null || 
					(!(convertView.getTag() instanceof ChildViewHolder4))) {
				holder4 = new ChildViewHolder4();
				convertView = View.inflate(mContext,
						R.layout.item_taskdetail_feedback_show, null);
				holder4.tv_taskdetail_title = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_title);
				holder4.tv_taskdetail_name = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_name);
				holder4.tv_taskdetail_time = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_time);
				holder4.tv_taskdetail_zxqk = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_zxqk);
				holder4.tv_taskdetail_qdcx = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_qdcx);
				holder4.tv_taskdetail_czwt = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_czwt);
				holder4.tv_taskdetail_gjfx = (TextView) convertView
						.findViewById(R.id.tv_taskdetail_gjfx);				
				convertView.setTag(holder4);				
			} else {
				holder4 = (ChildViewHolder4) convertView
						.getTag();
			}
			// The feedback title is the display text for the feedback type, looked up through
			// F.feedBackMap2.
			holder4.tv_taskdetail_title.setText(F.feedBackMap2
					.get(mEntity.getFeedbacks().get(childPosition).getType()));
			holder4.tv_taskdetail_name.setText(mEntity.getFeedbacks()
					.get(childPosition).getOwner());
			holder4.tv_taskdetail_time.setText(mEntity.getFeedbacks()
					.get(childPosition).getUpdatetime());
			holder4.tv_taskdetail_zxqk.setText(mEntity.getFeedbacks()
					.get(childPosition).getContent());
			// The three optional feedback fields show the entity's text, or are cleared when it
			// is empty.
			if (!TextUtils.isEmpty(mEntity.getFeedbacks().get(childPosition)
					.getTeffect())) {
				holder4.tv_taskdetail_qdcx.setText(mEntity
						.getFeedbacks().get(childPosition).getTeffect());
			} else {
				holder4.tv_taskdetail_qdcx.setText("");
			}
			if (!TextUtils.isEmpty(mEntity.getFeedbacks()
					.get(childPosition).getTquestion())) {
				holder4.tv_taskdetail_czwt.setText(mEntity
						.getFeedbacks().get(childPosition).getTquestion());
			} else {
				holder4.tv_taskdetail_czwt.setText("");
			}
			if (!TextUtils.isEmpty(mEntity.getFeedbacks()
					.get(childPosition).getTtarget())) {
				holder4.tv_taskdetail_gjfx.setText(mEntity
						.getFeedbacks().get(childPosition).getTtarget());
			} else {
				holder4.tv_taskdetail_gjfx.setText("");
			}
			// Opens the feedback with its entity, the task id and the finished flag, with request
			// code 3, the same code as adding feedback from the header.
			convertView.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, TargetAddFeedbackActivity.class);
					intent.putExtra("missionId", mEntity.getId());
					intent.putExtra("feedback", (Serializable)mEntity.getFeedbacks().get(childPosition));
					intent.putExtra("isFinish", TargetUtil.isFinished(mEntity.getState()));
					mContext.startActivityForResult(intent, 3);
				}
				
			});
			convertView.setOnLongClickListener(new OnLongClickListener(){

				@Override
				public boolean onLongClick(View v) {
					if(!TargetUtil.isFinished(mEntity.getState())){
						TargetDialogUtil.showDialog(mContext, new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
							
							@Override
							public void onClick(int which,DialogInterface dialog) {
								switch (which) {
								case 0:
									Utility.showProgressDialog(mContext,"请稍后...");
									// Feedback is deleted by its own id. On success it is removed
									// from the feedbacks list and the list is refreshed.
									ServerUtil.deleteTaskFeedback(mContext, mEntity.getFeedbacks().get(childPosition).getId(), new DataCallback<BaseTargetBean>() {
										
										@Override
										public void processData(int paramInt, BaseTargetBean paramObject,
												String paramString) {
											Utility.dismissProgressDialog();
											if(paramObject==null){
												TargetUtil.showErrorToast(mContext);
											}else if(!paramObject.isSuccess()){
												Toast.makeText(mContext, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
											}else{
												//服务器删除成功
												mEntity.getFeedbacks().remove(childPosition);
												notifyDataSetChanged();
											}
										}
									});
									break;
	
								case 1:
									dialog.dismiss();
									break;
								}
							}
						});
					}
					// As with diagnoses, the long press counts as consumed only when the delete
					// dialog was offered.
					return !TargetUtil.isFinished(mEntity.getState());
				}
			});
			break;

		// 操作记录
		case 7:
			// History rows are inflated fresh on every call and no tag is set, so they are never
			// reused for other rows.
			ChildViewHolder5 holder6 = new ChildViewHolder5();
			convertView = inflater.inflate(
					R.layout.target_detail_guanlian_son,
					parent, false);
			holder6.tv_target_detail_guanlian_name = (TextView) convertView
					.findViewById(R.id.tv_target_detail_guanlian_name);
			holder6.tv_target_detail_guanlian_time = (TextView) convertView
					.findViewById(R.id.tv_target_detail_guanlian_time);
			// The owner and the title are joined with no separator between them.
			holder6.tv_target_detail_guanlian_name.setText(mEntity.getHistory().get(childPosition).getOwner()+mEntity.getHistory().get(childPosition).getTitle());
			holder6.tv_target_detail_guanlian_time.setText(mEntity.getHistory().get(childPosition).getUpdatetime());
			break;
			
		// 申请变更
		case 6:
			// Change-application row. It shows the change types, the applicant, the time and a
			// review state.
			ChildHolderApplyBiangen applyHolder = null;
			if (convertView == null || 
					(!(convertView.getTag() instanceof ChildHolderApplyBiangen))) {
				applyHolder = new ChildHolderApplyBiangen();
				convertView = inflater.inflate(R.layout.target_detail_applybiangen_son, parent, false);
				applyHolder.tv_target_detail_apply_type = (TextView) convertView.findViewById(R.id.tv_target_detail_apply_type);
				applyHolder.tv_target_detail_apply_name = (TextView) convertView.findViewById(R.id.tv_target_detail_apply_name);
				applyHolder.tv_target_detail_apply_time = (TextView) convertView.findViewById(R.id.tv_target_detail_apply_time);
				applyHolder.tv_target_detail_apply_state = (TextView) convertView.findViewById(R.id.tv_target_detail_apply_state);			
				convertView.setTag(applyHolder);				
			} else {
				applyHolder = (ChildHolderApplyBiangen) convertView
						.getTag();
			}
			// The type string is a comma-separated list of codes. Each code is mapped through
			// F.myTaskChangeTypeMap2 and followed by a comma. For example, "1,3" gives "A,B," when
			// those codes map to A and B.
			StringBuffer sb=new StringBuffer();
			for(String s:mEntity.getChanges().get(childPosition).getType().split(",")){
				sb.append(F.myTaskChangeTypeMap2.get(s)+",");
			}
			// The last character is the trailing comma added in the loop, so deleting it turns
			// "A,B," into "A,B". split always returns at least one element, so the buffer is never
			// empty here.
			applyHolder.tv_target_detail_apply_type.setText(sb.deleteCharAt(sb.length()-1).toString());
			applyHolder.tv_target_detail_apply_name.setText(mEntity.getChanges().get(childPosition).getOwner());
			applyHolder.tv_target_detail_apply_time.setText(mEntity.getChanges().get(childPosition).getUpdatetime());
			// State 0 is shown as pending, state 1 as approved and any other value as rejected,
			// each with its own text color resource.
			if(mEntity.getChanges().get(childPosition).getState()==0){
				applyHolder.tv_target_detail_apply_state.setText("申请中");
				applyHolder.tv_target_detail_apply_state.setTextColor(mContext.getResources().getColor(R.color.f666666));
			}else if(mEntity.getChanges().get(childPosition).getState()==1){
				applyHolder.tv_target_detail_apply_state.setText("审核通过");
				applyHolder.tv_target_detail_apply_state.setTextColor(mContext.getResources().getColor(R.color.f33cc99));
			}else{
				applyHolder.tv_target_detail_apply_state.setText("审核不通过");
				applyHolder.tv_target_detail_apply_state.setTextColor(mContext.getResources().getColor(R.color.ff3333));
			}
			
			convertView.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, TaskApplyBiangenActivity.class);
					intent.putExtra("missionId", mEntity.getId());
					intent.putExtra("changeEntity", (Serializable)mEntity.getChanges().get(childPosition));
					// The application opens read-only when the task is finished or the application
					// is no longer pending (state other than 0).
					intent.putExtra("isFinish", TargetUtil.isFinished(mEntity.getState())||mEntity.getChanges().get(childPosition).getState()!=0);
					mContext.startActivityForResult(intent, 6);
				}
				
			});
			
			// Only pending applications on unfinished tasks can be deleted. The decision is made
			// while binding, not inside the listener.
			if(!TargetUtil.isFinished(mEntity.getState())&&mEntity.getChanges().get(childPosition).getState()==0){
				convertView.setOnLongClickListener(new OnLongClickListener(){

					@Override
					public boolean onLongClick(View v) {
						TargetDialogUtil.showDialog(mContext, new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
							
							@Override
							public void onClick(int which,DialogInterface dialog) {
								switch (which) {
								case 0:
									Utility.showProgressDialog(mContext,"请稍后...");
									ServerUtil.deleteChange(mContext, mEntity.getChanges().get(childPosition).getId(), new DataCallback<BaseTargetBean>() {
										
										@Override
										public void processData(int paramInt, BaseTargetBean paramObject,
												String paramString) {
											Utility.dismissProgressDialog();
											if(paramObject==null){
												TargetUtil.showErrorToast(mContext);
											}else if(!paramObject.isSuccess()){
												Toast.makeText(mContext, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
											}else{
												//服务器删除成功
												mEntity.getChanges().remove(childPosition);
												notifyDataSetChanged();
											}
										}
									});
									break;
	
								case 1:
									dialog.dismiss();
									break;
								}
							}
						});
						// The long press is always consumed here, because this listener is only
						// attached when delete is allowed.
						return true;
					}
				});
			} else {
				// The listener is cleared explicitly because a recycled row may still have the
				// delete listener of a pending application it showed before.
				convertView.setOnLongClickListener(null);
			}
			break;
		// Types outside 0 to 7 produce a null child view.
		default:
			convertView = null;
			break;
		}
		return convertView;
	}

	/**
	 * Counts children by group position, in step with getChild. A null list counts as 0, group 2
	 * always has 0, and every position above 6 reads the history list.
	 */
	@Override
	public int getRealChildrenCount(int groupPosition) {
		int count = 0;
		if (groupPosition == 0) {
			if (mEntity.getQuotas() != null)
				count = mEntity.getQuotas().size();
		} else if (groupPosition == 1) {
			if (mEntity.getMileposts() != null)
				count = mEntity.getMileposts().size();
		} else if (groupPosition == 2) {
			count = 0;
		} else if (groupPosition == 3) {
			if (mEntity.getSmissions() != null)
				count = mEntity.getSmissions().size();
		} else if (groupPosition == 4) {
			if (mEntity.getDiagnosises() != null)
				count = mEntity.getDiagnosises().size();
		} else if (groupPosition == 5) {
			if (mEntity.getFeedbacks() != null)
				count = mEntity.getFeedbacks().size();
		} else if (groupPosition == 6) {
			if (mEntity.getChanges() != null)
				count = mEntity.getChanges().size();
		} else {
			if (mEntity.getHistory() != null)
				count = mEntity.getHistory().size();
		}
		return count;
	}

	/**
	 * View references for a header row. Each getGroupView call creates a holder for local use
	 * only; it is never stored as a tag.
	 */
	private static class GroupHolder {
		ImageView iv_a;
		TextView tv_a;
		ImageView target_detail_guanlian_add;
		ImageView target_detail_guanlian_icon;
	}

	/**
	 * View references for a key-result row, kept as the tag so that recycled rows of the same
	 * section skip findViewById.
	 */
	private class ChildViewHolder0 {
		TextView task_keyresult_title;
		TextView task_keyresult_content;
		TextView tv_percent;
		EditText et_abs;
		CheckBox ck_abs;
	}
	/**
	 * View references for a subtask row. ll_item_task_2 is looked up but not otherwise used in
	 * this adapter.
	 */
	private class ChildViewHolder2 {
		LinearLayout ll_item_task_2;
		LinearLayout ll_task_main;
		TextView tv_task_bianhao_2;
		TextView tv_task_leixing_2;
		TextView tv_task_mubiao_2;
		TextView tv_task_mubiao_title_2;
		TextView tv_task_youxianji_2;
		TextView tv_task_renlingqingkuang_2;
		TextView tv_task_chuangjianren_2;
		TextView tv_task_zhixingren_2;
		TextView tv_task_renlingtime_2;
		TextView tv_task_updatetime_2;
		Button btn_task_2;
		TextView tv_task_content_time_2;
		TextView tv_task_content_title_2;
		RoundProgressBar rpb_task_2;
		LinearLayout ll_task_addfeedback;
	}

	/**
	 * View references for a diagnosis row.
	 */
	private class ChildViewHolder3 {
		TextView tv_taskdetail_title;
		TextView tv_taskdetail_title_2;
		TextView tv_taskdetail_name;
		TextView tv_taskdetail_time;
		TextView tv_taskdetail_solution;
	}

	/**
	 * View references for a feedback row, including the three optional text fields that are
	 * cleared when empty.
	 */
	private class ChildViewHolder4 {
		TextView tv_taskdetail_title;
		TextView tv_taskdetail_name;
		TextView tv_taskdetail_time;
		TextView tv_taskdetail_zxqk;
		TextView tv_taskdetail_qdcx;
		TextView tv_taskdetail_czwt;
		TextView tv_taskdetail_gjfx;
	}

	/**
	 * View references for an operation-record row, used only during a single bind.
	 */
	private class ChildViewHolder5 {
		TextView tv_target_detail_guanlian_name;
		TextView tv_target_detail_guanlian_time;
	}

	/**
	 * View references for a linked-indicator row. The instanceof check in getRealChildView uses
	 * this class to tell these rows apart from history rows, which use the same layout.
	 */
	private static class ChildHolderZhibiaoku {
		TextView tv_target_detail_guanlian_name;
		TextView tv_target_detail_guanlian_time;
	}

	/**
	 * View references for a change-application row.
	 */
	private static class ChildHolderApplyBiangen {
		TextView tv_target_detail_apply_type;
		TextView tv_target_detail_apply_name;
		TextView tv_target_detail_apply_time;
		TextView tv_target_detail_apply_state;
	}
}
