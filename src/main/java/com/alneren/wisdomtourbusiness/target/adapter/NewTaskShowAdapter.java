/*
 * Binds a list of TaskEntity rows into item_task_notitle views and attaches three touch behaviours
 * to each row. Tapping the main area does one of two things. It opens TaskDetailActivity with the
 * task id, or it returns the chosen task to the calling activity and finishes that activity. A
 * long press, set only on rows whose entity reports isShowDel, offers a delete dialog that calls
 * ServerUtil.deleteTask and removes the row on success. The feedback strip appears only when both
 * constructor flags are true, and the adapter keeps the caller's list by reference, so removals
 * made here also change the caller's list.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.alneren.wisdomtourbusiness.target.activities.TargetAddFeedbackActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;

import java.io.Serializable;
import java.util.List;

public class NewTaskShowAdapter extends BaseAdapter {
	private List<TaskEntity> list;
	/**
	 * Reassigned on every getView call, so it only holds the current row's holder and must not be
	 * read outside that call.
	 */
	private ViewHolder holder;
	private BaseFragmentActivity mContext;
	private boolean mNeedFeedback;//是否需要有添加反馈功能
	private boolean mNeedEnterDetail;//是否进入详情，或者回传结果
	/**
	 * The list reference is stored as given, so adding to or removing from it elsewhere needs
	 * notifyDataSetChanged to show.
	 */
	public NewTaskShowAdapter(BaseFragmentActivity context, List<TaskEntity> taskList,boolean needEnterDetail,boolean needFeedback) {
		this.mContext = context;
		this.list = taskList;
		this.mNeedFeedback = needFeedback;
		this.mNeedEnterDetail = needEnterDetail;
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
		// Inflates and looks up child views only for a fresh row and stores the holder as the tag,
		// so a recycled row skips the findViewById calls.
		if(convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_task_notitle, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.tv_task_content_title = (TextView) convertView.findViewById(R.id.tv_task_content_title_2);
			holder.tv_task_content_time = (TextView) convertView.findViewById(R.id.tv_task_content_time_2);
			holder.tv_task_mubiao_title = (TextView) convertView.findViewById(R.id.tv_task_mubiao_title_2);
			holder.tv_task_mubiao = (TextView) convertView.findViewById(R.id.tv_task_mubiao_2);
			holder.tv_task_bianhao = (TextView) convertView.findViewById(R.id.tv_task_bianhao_2);
			holder.tv_task_leixing = (TextView) convertView.findViewById(R.id.tv_task_leixing_2);
			holder.tv_task_youxianji = (TextView) convertView.findViewById(R.id.tv_task_youxianji_2);
			holder.tv_task_renlingqingkuang = (TextView) convertView.findViewById(R.id.tv_task_renlingqingkuang_2);
			holder.tv_task_chuangjianren = (TextView) convertView.findViewById(R.id.tv_task_chuangjianren_2);
			holder.tv_task_zhixingren = (TextView) convertView.findViewById(R.id.tv_task_zhixingren_2);
            holder.tv_task_updatetime = (TextView) convertView.findViewById(R.id.tv_task_updatetime_2);
            holder.tv_task_renlingtime = (TextView) convertView.findViewById(R.id.tv_task_renlingtime_2);
			holder.btn_task = (Button) convertView.findViewById(R.id.btn_task_2);
			holder.rpb_task = (RoundProgressBar) convertView.findViewById(R.id.rpb_task_2);
			holder.ll_task_addfeedback = (LinearLayout) convertView.findViewById(R.id.ll_task_addfeedback);
			holder.ll_task_main = (LinearLayout) convertView.findViewById(R.id.ll_task_main);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// In pick mode (needEnterDetail false) the feedback strip stays hidden even when
		// needFeedback is true.
		if (mNeedFeedback&&mNeedEnterDetail) {
			holder.ll_task_addfeedback.setVisibility(View.VISIBLE);
		}else {
			holder.ll_task_addfeedback.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind because a recycled view would otherwise keep the
		// listener, and the captured position, of the row it last showed.
		holder.ll_task_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mNeedEnterDetail){
					Intent intent = new Intent(mContext, TaskDetailActivity.class);  
		        	intent.putExtra("taskId", list.get(position).getId());
		        	mContext.startActivity(intent);  
				}else{
					//已完成
					if(list.get(position).getState().equals("20")||list.get(position).getState().equals("21")){
						// Reached only in pick mode; the state codes "20" and "21" both block the
						// choice, and getState() must be non-null or equals throws.
						Toast.makeText(mContext, "该任务已完成，请选择其他任务", Toast.LENGTH_SHORT).show();
					}else{
						// Hands the whole entity back under "task" with RESULT_OK, so the caller
						// reads it in onActivityResult; the cast needs TaskEntity to be
						// Serializable at runtime.
						Intent i = new Intent();
				        i.putExtra("task", (Serializable) list.get(position));
				        mContext.setResult(Activity.RESULT_OK, i);
				        mContext.finish();
					}
				}
			}
		});
		
		// When isShowDel is false the listener is cleared in the else branch, so a recycled view
		// cannot carry another row's delete handler.
		if (list.get(position).isShowDel()) {
			holder.ll_task_main.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					TargetDialogUtil.showDialog(mContext, new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {
							switch (which) {
							case 0://删除
								// The progress dialog is dismissed first in the callback, so it
								// closes on every outcome: null, failure or success.
								Utility.showProgressDialog(mContext, "请稍后...");
								/** * 删除任务 */
								ServerUtil.deleteTask(mContext, list.get(position).getId(), new DataCallback<BaseTargetBean>() {
									@Override
									public void processData(int statusCode, BaseTargetBean paramObject, String json) {
										Utility.dismissProgressDialog();
										// A null bean gets the generic error toast, and a bean
										// with isSuccess false shows the server's message instead.
										if (paramObject==null) {
											TargetUtil.showErrorToast(mContext);
										}else if (!paramObject.isSuccess()) {
											Toast.makeText(mContext, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
										}else {
											// Removes by the position captured at bind time, then
											// notifyDataSetChanged rebinds every row so later
											// items pick up their shifted positions.
											list.remove(position);
											NewTaskShowAdapter.this.notifyDataSetChanged();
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
					// Returning true consumes the long press, so the click listener does not also
					// fire after it.
					return true;
				}
			});
		}else {
			holder.ll_task_main.setOnLongClickListener(null);
		}
		//添加反馈
		holder.ll_task_addfeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Feedback is refused for any state that TargetUtil.isFinished treats as finished;
				// otherwise the task id goes to TargetAddFeedbackActivity as "missionId".
				if (TargetUtil.isFinished(list.get(position).getState())) {
					Toast.makeText(mContext, "任务已完成，不可添加反馈", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(mContext, TargetAddFeedbackActivity.class);  
		        	intent.putExtra("missionId", list.get(position).getId());
		        	mContext.startActivity(intent);  
				}
			}
		});
		// The row's text and widgets are filled after the listeners are set, all from the same
		// list entry.
		initData(holder, list.get(position));
		return convertView;
	}
	/**
	 * 设置数据
	 * @param entity
	 */
	private void initData(ViewHolder holder, TaskEntity entity) {
		// Fills every holder view from one entity; any getter that initData dereferences (ptype,
		// creater, owner) must be non-null.
		holder.tv_task_content_title.setText(entity.getTitle());
		holder.tv_task_content_time.setText(entity.getSdate()+"~"+entity.getEdate());
		// Any ptype other than exactly "target" gets the task label.
		if (entity.getPtype().equals("target")) {//上级是目标
			holder.tv_task_mubiao_title.setText("目标：");
		}else {//上级是任务
			holder.tv_task_mubiao_title.setText("任务：");
		}
		holder.tv_task_mubiao.setText(entity.getPtitle());
		holder.tv_task_bianhao.setText(entity.getNo());
		// Type and level codes are shown through the lookup maps in F, not as raw values.
		holder.tv_task_leixing.setText(F.missionTypeMap2.get(entity.getType()));
		holder.tv_task_youxianji.setText(F.levelMap2.get(entity.getLevel()));
		/* 设置认领人数 */
		TargetUtil.updateRenling(mContext, holder.tv_task_renlingqingkuang, holder.tv_task_renlingtime, entity.isClaimd(), entity.getClaimtime());
		holder.tv_task_chuangjianren.setText(entity.getCreater().getName());
		holder.tv_task_zhixingren.setText(entity.getOwner().getName());
		holder.tv_task_updatetime.setText(entity.getUpdatetime());
		TargetUtil.setLevelColor(mContext,entity.getLevel(), holder.tv_task_youxianji);
		TargetUtil.updateBtn(mContext, holder.btn_task, entity.getState(), entity.getDelay());
		// getProcess() must hold a decimal integer such as "45", which sets the ring to 45; any
		// other text throws NumberFormatException while binding.
		holder.rpb_task.setProgress(Integer.parseInt(entity.getProcess()));
	}
	/**
	 * Holds one row's child views so rebinding a recycled row needs no lookups.
	 */
	public class ViewHolder {
		TextView tv_task_content_title;
		TextView tv_task_content_time;
		TextView tv_task_mubiao_title;
		TextView tv_task_mubiao;
		TextView tv_task_bianhao;
		TextView tv_task_leixing;
		TextView tv_task_youxianji;
		TextView tv_task_renlingqingkuang;
		TextView tv_task_chuangjianren;
		TextView tv_task_zhixingren;
		TextView tv_task_updatetime;
		TextView tv_task_renlingtime;
		Button btn_task;
		RoundProgressBar rpb_task;
		LinearLayout ll_task_addfeedback;
		LinearLayout ll_task_main;
	}
}
