/*
 * Shows one task, fetched by the id in the "taskId" extra, and lets its owner claim or close it.
 * initView binds the list and an inflated header, and onResume calls getData, which loads the task
 * from the server. getData fills the header with either the parent target or the parent task, then
 * the task itself, and installs an adapter over the task entity. The results of child screens
 * either reload through getData, post a new key result, or send a chosen quota list to the server.
 * mEntity is the shared state: each successful load replaces it, and the click handlers, the
 * adapter and the result handling all read it, so they depend on a load having completed.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.NewTaskDetailAdapter;
import com.alneren.wisdomtourbusiness.target.bean.TaskInfoBean;
import com.alneren.wisdomtourbusiness.target.entity.MilepostsEntity;
import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 任务详情
 */
public class TaskDetailActivity extends BaseFragmentActivity {

	/**
	 * ll_item_target and ll_item_task are the two parent cards in the header, and at most one is
	 * shown. ll_taskfinish is the claim/finish bar. ll_error is a tap-to-retry panel that takes
	 * the list's place when a load fails.
	 */
	private LinearLayout ll_shangji_title, ll_item_target, ll_item_task, ll_item_task_2, ll_task_title, ll_taskfinish,
			ll_error;
	/**
	 * Header text views: the task views without a suffix belong to the parent-task card, and the
	 * "_2" views describe the task this screen shows.
	 */
	private TextView tv_shangji_title, tv_target_content_title, tv_target_content_time, tv_target_leixing,
			tv_target_targetleixing, tv_target_youxianji, tv_target_chuangjianren, tv_target_zerenren,
			tv_target_updatetime, tv_task_content_title, tv_task_content_time, tv_task_mubiao_title, tv_task_mubiao,
			tv_task_bianhao, tv_task_leixing, tv_task_youxianji, tv_task_renlingqingkuang, tv_task_chuangjianren,
			tv_task_zhixingren, tv_task_updatetime, tv_task_renlingtime, tv_task_content_title_2,
			tv_task_content_time_2, tv_task_mubiao_title_2, tv_task_mubiao_2, tv_task_bianhao_2, tv_task_leixing_2,
			tv_task_youxianji_2, tv_task_renlingqingkuang_2, tv_task_chuangjianren_2, tv_task_zhixingren_2,
			tv_task_updatetime_2, tv_task_renlingtime_2, tv_detaildesc, tv_baozhang, tv_btn, tv_task_fenlei;

	/**
	 * State buttons styled by TargetUtil.updateBtn from each item's state and delay.
	 */
	private Button btn_target, btn_task, btn_task_2;
	/**
	 * rpb_target shows a finished/total count, while the two task rings take a single percentage
	 * parsed from the process string.
	 */
	private RoundProgressBar rpb_target, rpb_task, rpb_task_2;

	/**
	 * taskID comes from the launching intent and is sent with every server call here. closeTime
	 * starts as today's date in yyyy-MM-dd and is overwritten by the date picked in the finish
	 * dialog.
	 */
	private String taskID, closeTime;

	private View headerView;

	private AnimatedExpandableListView alv_taskdetail;

	/**
	 * Null until the first successful getData; every onClick branch except ll_error dereferences
	 * it.
	 */
	private TaskEntity mEntity;

	/**
	 * Rebuilt on every successful load, so it never outlives the entity it was given.
	 */
	private NewTaskDetailAdapter adapter;

	/**
	 * Set only from a TASK_QUOTA_CHOOSE_REQCODE result, just before updateTaskQuata reads it.
	 */
	private List<QuotaEntity> quotaList;

	// 增加行动成果
	public static final int KEYRESULT_CHOOSE_REQCODE = 0;
	// 由任务分解而来
	public static final int SONTASK_CHOOSE_REQCODE = 1;
	// 由兑换而来
	public static final int EXCHANGE_CHOOSE_REQCODE = 2;
	// 由任务评价而来
	public static final int FEEDBACK_CHOOSE_REQCODE = 3;
	// 由任务更新而来
	public static final int TASK_UPDATE_REQCODE = 4;
	// 由任务配额而来
	public static final int TASK_QUOTA_CHOOSE_REQCODE = 5;
	//申请变更成功
	public static final int APPLY_BIANGEN_REQCODE = 6;
	/**
	 * Dispatches on the clicked view's id. The bar branch chooses between claiming and finishing
	 * from the current mEntity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_taskfinish:
			// An unclaimed task can only be claimed; finishing is offered only after it has been
			// claimed.
			if (!mEntity.isClaimd()) {
				final CustomDialog customDialog = new CustomDialog(TaskDetailActivity.this);
				customDialog.showNormalDialog("确定认领该任务吗？", "确认", "取消", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 认领任务
						Utility.showProgressDialog(TaskDetailActivity.this, "请稍后...");
						// On success the task is reloaded, so the bar label switches from claim to
						// finish.
						ServerUtil.claim(TaskDetailActivity.this, taskID, new DataCallback<BaseTargetBean>() {
							@Override
							public void processData(int arg0, BaseTargetBean paramObject, String arg2) {
								Utility.dismissProgressDialog();
								// The confirm dialog is closed whatever the server answered,
								// including a null response.
								customDialog.dismiss();
								if (paramObject == null) {
									TargetUtil.showErrorToast(TaskDetailActivity.this);
								} else if (!paramObject.isSuccess()) {
									Toast.makeText(TaskDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(TaskDetailActivity.this, "认领成功", Toast.LENGTH_SHORT).show();
									getData();
								}
							}
						});
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				});
			} else {
				// The process string is read as a whole-number percentage. For example, "60" gives
				// the forced-completion prompt and "100" gives the plain confirmation.
				String content = "";
				if (Integer.parseInt(mEntity.getProcess()) < 100) {
					content = "当前进度未全面完成，是否强制完成？";
				} else {
					content = "确认完成该任务吗？";
				}
				final CustomDialog customDialog = new CustomDialog(TaskDetailActivity.this);
				// The task's start date is passed in with the prompt. The first listener only
				// closes the dialog, while the second sends closeMission.
				customDialog.showTimeChooseDialog(TaskDetailActivity.this, mEntity.getSdate(), content, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utility.showProgressDialog(TaskDetailActivity.this, "请稍后...");
						// Sends whatever closeTime holds at this moment: the last date reported by
						// the callback below, or today's date from initView.
						ServerUtil.closeMission(TaskDetailActivity.this, taskID, closeTime, new DataCallback<BaseTargetBean>() {
							@Override
							public void processData(int arg0, BaseTargetBean paramObject, String arg2) {
								Utility.dismissProgressDialog();
								customDialog.dismiss();
								if (paramObject == null) {
									TargetUtil.showErrorToast(TaskDetailActivity.this);
								} else if (!paramObject.isSuccess()) {
									Toast.makeText(TaskDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
								} else {
									getData();
								}
							}
						});
					}
				}, new CustomDialog.CloseTimeCallback() {
					// Stores the picked date in the field, so the submit listener above reads the
					// latest choice.
					@Override
					public void getCloseTime(String closeTime) {
						TaskDetailActivity.this.closeTime = closeTime;
					}
				});
			}
			break;
		// Only reachable when getData made this card visible, which needs a non-null parent
		// target.
		case R.id.ll_item_target:
			Intent intent = new Intent(TaskDetailActivity.this, TargetDetailActivity.class);
			intent.putExtra("targetId", mEntity.getPtarget().getId());
			startActivity(intent);
			break;
		// Opens another instance of this screen for the parent task, keyed by the same "taskId"
		// extra.
		case R.id.ll_item_task:
			Intent intent1 = new Intent(TaskDetailActivity.this, TaskDetailActivity.class);
			intent1.putExtra("taskId", mEntity.getPmission().getId());
			startActivity(intent1);
			break;
		// Shows the list again straight away. If the reload fails, getData switches back to the
		// error panel.
		case R.id.ll_error:
			getData();
			ll_error.setVisibility(View.GONE);
			alv_taskdetail.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the one-time setup. The content view must be set before the findViewById calls, and the
	 * header is built from a separate layout.
	 */
	@Override
	protected void initView() {
		F.addActivity(this);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Default close date, so closing works even if no date is ever picked in the dialog.
		closeTime = dateFormat.format(new Date());

		// 输入法遮挡输入框问题
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_taskdetail);
		TargetUtil.initDictionary(this);
		showTitle(getResources().getString(R.string.task_detail_title), null);
		showBackBtn();
		showBackHome(this);

		// Missing extra leaves taskID null; nothing here checks it before the server calls.
		taskID = getIntent().getStringExtra("taskId");

		ll_taskfinish = (LinearLayout) findViewById(R.id.ll_taskfinish);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		tv_btn = (TextView) findViewById(R.id.tv_btn);

		alv_taskdetail = (AnimatedExpandableListView) findViewById(R.id.alv_taskdetail);

		// The header is inflated without a parent and attached below with addHeaderView, before
		// getData ever sets an adapter.
		headerView = View.inflate(getApplicationContext(), R.layout.activity_taskdetail_header, null);
		ll_shangji_title = (LinearLayout) headerView.findViewById(R.id.ll_shangji_title);
		tv_shangji_title = (TextView) headerView.findViewById(R.id.tv_shangji_title);

		// 上级目标
		ll_item_target = (LinearLayout) headerView.findViewById(R.id.ll_item_target);
		tv_target_content_title = (TextView) headerView.findViewById(R.id.tv_target_content_title);
		tv_target_content_time = (TextView) headerView.findViewById(R.id.tv_target_content_time);
		tv_target_leixing = (TextView) headerView.findViewById(R.id.tv_target_leixing);
		tv_target_targetleixing = (TextView) headerView.findViewById(R.id.tv_target_targetleixing);
		tv_target_youxianji = (TextView) headerView.findViewById(R.id.tv_target_youxianji);
		tv_target_chuangjianren = (TextView) headerView.findViewById(R.id.tv_target_chuangjianren);
		tv_target_zerenren = (TextView) headerView.findViewById(R.id.tv_target_zerenren);
		tv_target_updatetime = (TextView) headerView.findViewById(R.id.tv_target_updatetime);
		btn_target = (Button) headerView.findViewById(R.id.btn_target);
		rpb_target = (RoundProgressBar) headerView.findViewById(R.id.rpb_target);

		// 上级任务
		ll_item_task = (LinearLayout) headerView.findViewById(R.id.ll_item_task);
		ll_task_title = (LinearLayout) headerView.findViewById(R.id.ll_task_title);
		// The parent-task card's title row is hidden for good; the shared tv_shangji_title row
		// labels whichever parent card is shown.
		ll_task_title.setVisibility(View.GONE);
		tv_task_content_title = (TextView) headerView.findViewById(R.id.tv_task_content_title);
		tv_task_content_time = (TextView) headerView.findViewById(R.id.tv_task_content_time);
		tv_task_mubiao_title = (TextView) headerView.findViewById(R.id.tv_task_mubiao_title);
		tv_task_mubiao = (TextView) headerView.findViewById(R.id.tv_task_mubiao);
		tv_task_bianhao = (TextView) headerView.findViewById(R.id.tv_task_bianhao);
		tv_task_leixing = (TextView) headerView.findViewById(R.id.tv_task_leixing);
		tv_task_youxianji = (TextView) headerView.findViewById(R.id.tv_task_youxianji);
		tv_task_renlingqingkuang = (TextView) headerView.findViewById(R.id.tv_task_renlingqingkuang);
		tv_task_chuangjianren = (TextView) headerView.findViewById(R.id.tv_task_chuangjianren);
		tv_task_zhixingren = (TextView) headerView.findViewById(R.id.tv_task_zhixingren);
		tv_task_updatetime = (TextView) headerView.findViewById(R.id.tv_task_updatetime);
		tv_task_renlingtime = (TextView) headerView.findViewById(R.id.tv_task_renlingtime);
		btn_task = (Button) headerView.findViewById(R.id.btn_task);
		rpb_task = (RoundProgressBar) headerView.findViewById(R.id.rpb_task);

		// 任务
		ll_item_task_2 = (LinearLayout) headerView.findViewById(R.id.ll_item_task_2);
		tv_task_content_title_2 = (TextView) headerView.findViewById(R.id.tv_task_content_title_2);
		tv_task_content_time_2 = (TextView) headerView.findViewById(R.id.tv_task_content_time_2);
		tv_task_mubiao_title_2 = (TextView) headerView.findViewById(R.id.tv_task_mubiao_title_2);
		tv_task_mubiao_2 = (TextView) headerView.findViewById(R.id.tv_task_mubiao_2);
		tv_task_bianhao_2 = (TextView) headerView.findViewById(R.id.tv_task_bianhao_2);
		tv_task_leixing_2 = (TextView) headerView.findViewById(R.id.tv_task_leixing_2);
		tv_task_youxianji_2 = (TextView) headerView.findViewById(R.id.tv_task_youxianji_2);
		tv_task_renlingqingkuang_2 = (TextView) headerView.findViewById(R.id.tv_task_renlingqingkuang_2);
		tv_task_chuangjianren_2 = (TextView) headerView.findViewById(R.id.tv_task_chuangjianren_2);
		tv_task_zhixingren_2 = (TextView) headerView.findViewById(R.id.tv_task_zhixingren_2);
		tv_task_updatetime_2 = (TextView) headerView.findViewById(R.id.tv_task_updatetime_2);
		tv_task_renlingtime_2 = (TextView) headerView.findViewById(R.id.tv_task_renlingtime_2);
		btn_task_2 = (Button) headerView.findViewById(R.id.btn_task_2);
		rpb_task_2 = (RoundProgressBar) headerView.findViewById(R.id.rpb_task_2);
		tv_detaildesc = (TextView) headerView.findViewById(R.id.tv_detaildesc);
		tv_baozhang = (TextView) headerView.findViewById(R.id.tv_baozhang);
		tv_task_fenlei = (TextView) headerView.findViewById(R.id.tv_task_fenlei);

		// Only the bar, the two parent cards and the error panel get the shared onClick; the
		// task's own card is not clickable.
		ll_taskfinish.setOnClickListener(this);
		ll_item_target.setOnClickListener(this);
		ll_item_task.setOnClickListener(this);

		ll_error.setOnClickListener(this);

		alv_taskdetail.addHeaderView(headerView);

		// The "mubiao" rows of both task cards stay hidden; nothing in this screen fills them.
		tv_task_mubiao_title.setVisibility(View.GONE);
		tv_task_mubiao.setVisibility(View.GONE);

		tv_task_mubiao_title_2.setVisibility(View.GONE);
		tv_task_mubiao_2.setVisibility(View.GONE);

		// Titles are allowed to wrap, because getData prefixes them with a label such as "任务：".
		tv_target_content_title.setSingleLine(false);
		tv_task_content_title.setSingleLine(false);
		tv_task_content_title_2.setSingleLine(false);
	}

	/**
	 * Reloads on every resume, so the screen refreshes after returning from any child screen.
	 * onActivityResult runs before this, so results that also call getData trigger two loads.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	@Override
	protected void initData() {
		// Returning true consumes the click, so the list's own non-animated expand does not also
		// run.
		alv_taskdetail.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				if (alv_taskdetail.isGroupExpanded(groupPosition)) {
					alv_taskdetail.collapseGroupWithAnimation(groupPosition);
				} else {
					alv_taskdetail.expandGroupWithAnimation(groupPosition);
				}
				return true;
			}
		});
	}

	/**
	 * Shows a progress dialog and fetches the task. A null response or null data and a server
	 * failure both swap the list for the error panel. On success it fills the header, sets the
	 * adapter and decides which actions the current user sees.
	 */
	private void getData() {
		Utility.showProgressDialog(this, "请稍后...");
		ServerUtil.getMissionDetail(this, taskID, new DataCallback<TaskInfoBean>() {
			@Override
			public void processData(int arg0, TaskInfoBean paramObject, String arg2) {
				Utility.dismissProgressDialog();
				// Checked before isSuccess, so a failed reply that carries no data gets the
				// generic error toast rather than the server message.
				if (paramObject == null || paramObject.getData() == null) {
					TargetUtil.showErrorToast(TaskDetailActivity.this);
					ll_error.setVisibility(View.VISIBLE);
					alv_taskdetail.setVisibility(View.GONE);
				} else if (!paramObject.isSuccess()) {
					Toast.makeText(TaskDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
					ll_error.setVisibility(View.VISIBLE);
					alv_taskdetail.setVisibility(View.GONE);
				} else {
					mEntity = paramObject.getData();
					// Broadcasts the whole freshly loaded entity, so any receiver of this action
					// gets the same copy this screen now shows.
					Intent intent1 = new Intent("com.alneren.wisdomtourbusiness.taskupdate");
					intent1.putExtra("taskupdate", mEntity);
					sendBroadcast(intent1);
					ll_error.setVisibility(View.GONE);
					alv_taskdetail.setVisibility(View.VISIBLE);
					// A parent target takes priority over a parent task. If both are null, neither
					// card's visibility is changed.
					if (mEntity.getPtarget() != null) {
						tv_shangji_title.setText(R.string.task_detail_parentshow_target);
						ll_item_target.setVisibility(View.VISIBLE);
						ll_item_task.setVisibility(View.GONE);
						tv_target_content_title.setText("上级目标：" + mEntity.getPtarget().getTitle());
						tv_target_content_title.setTextColor(getResources().getColor(R.color.ff682f));
						tv_target_content_time.setText(mEntity.getPtarget().getSdate() + "~" + mEntity.getPtarget().getEdate());
						tv_target_leixing.setText(F.targetTypeMap2.get(mEntity.getPtarget().getType()));
						if (!TextUtils.isEmpty(mEntity.getPtarget().gettType())) {
							tv_target_targetleixing.setText(F.myTargetTypeMap2.get(mEntity.getPtarget().gettType()));
						}
						tv_target_youxianji.setText(F.levelMap2.get(mEntity.getPtarget().getLevel()));
						tv_target_chuangjianren.setText(mEntity.getPtarget().getCreater().getName());
						tv_target_zerenren.setText(mEntity.getPtarget().getOwner().getName());
						tv_target_updatetime.setText(mEntity.getPtarget().getUpdatetime());
						TargetUtil.setLevelColor(TaskDetailActivity.this, mEntity.getPtarget().getLevel(), tv_target_youxianji);
						TargetUtil.updateBtn(TaskDetailActivity.this, btn_target, mEntity.getPtarget().getState(), mEntity.getPtarget().getDelay());
						if (mEntity.getPtarget().getProcess() == null) {
							// No process object means the ring is drawn as 0 of 0.
							rpb_target.setProgress(0, 0);
						} else {
							// Counts finished missions plus finished targets out of all missions
							// plus targets. For example, 3 of 5 missions and 1 of 3 targets give 4
							// of 8.
							rpb_target.setProgress(
									mEntity.getPtarget().getProcess().getFinishedmission() + mEntity.getPtarget().getProcess().getFinishedTarget(),
									mEntity.getPtarget().getProcess().getMission() + mEntity.getPtarget().getProcess().getTarget());
						}
					} else if (mEntity.getPmission() != null) {
						tv_shangji_title.setText(R.string.task_detail_parentshow_task);
						ll_item_target.setVisibility(View.GONE);
						ll_item_task.setVisibility(View.VISIBLE);
						tv_task_content_title.setText("上级任务：" + mEntity.getPmission().getTitle());
						tv_task_content_title.setTextColor(getResources().getColor(R.color.ff682f));
						tv_task_content_time.setText(mEntity.getPmission().getSdate() + "~" + mEntity.getPmission().getEdate());
						tv_task_bianhao.setText(mEntity.getPmission().getNo());
						tv_task_leixing.setText(F.missionTypeMap2.get(mEntity.getPmission().getType()));
						tv_task_youxianji.setText(F.levelMap2.get(mEntity.getPmission().getLevel()));
						TargetUtil.updateRenling(TaskDetailActivity.this, tv_task_renlingqingkuang, tv_task_renlingtime, mEntity.getPmission().isClaimd(),
								mEntity.getPmission().getClaimtime());
						tv_task_chuangjianren.setText(mEntity.getPmission().getCreater().getName());
						tv_task_zhixingren.setText(mEntity.getPmission().getOwner().getName());
						tv_task_updatetime.setText(mEntity.getPmission().getUpdatetime());
						TargetUtil.setLevelColor(TaskDetailActivity.this, mEntity.getPmission().getLevel(), tv_task_youxianji);
						TargetUtil.updateBtn(TaskDetailActivity.this, btn_task, mEntity.getPmission().getState(), mEntity.getPmission().getDelay());
						// The parent task's progress is a percentage string, so it uses the
						// single-value setProgress.
						rpb_task.setProgress(Integer.parseInt(mEntity.getPmission().getProcess()));
					}
					tv_task_content_title_2.setText("任务：" + mEntity.getTitle());
					tv_task_content_time_2.setText(mEntity.getSdate() + "~" + mEntity.getEdate());
					tv_task_bianhao_2.setText(mEntity.getNo());
					tv_task_leixing_2.setText(F.missionTypeMap2.get(mEntity.getType()));
					// tSort is a comma-separated list of keys, each mapped to a name and joined
					// back with commas. For example, keys "1,3" become name1 + "," + name3 + ",",
					// and the trailing comma is then removed. A key missing from the map appends
					// the text "null".
					if (!TextUtils.isEmpty(mEntity.gettSort())) {
						String[] tSortArray = mEntity.gettSort().split(",");
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < tSortArray.length; i++) {
							sb.append(F.myTargetSortMap2.get(tSortArray[i]) + ",");
						}
						tv_task_fenlei.setText(sb.deleteCharAt(sb.length() - 1).toString());
					}
					tv_task_youxianji_2.setText(F.levelMap2.get(mEntity.getLevel()));
					TargetUtil.updateRenling(TaskDetailActivity.this, tv_task_renlingqingkuang_2, tv_task_renlingtime_2, mEntity.isClaimd(),
							mEntity.getClaimtime());
					// The label mirrors the onClick branch: "finish" once claimed, "claim" before.
					if (mEntity.isClaimd()) {
						tv_btn.setText(R.string.task_detail_finish);
					} else {
						tv_btn.setText(R.string.task_detail_renling);
					}
					tv_task_chuangjianren_2.setText(mEntity.getCreater().getName());
					tv_task_zhixingren_2.setText(mEntity.getOwner().getName());
					tv_task_updatetime_2.setText(mEntity.getUpdatetime());
					TargetUtil.setLevelColor(TaskDetailActivity.this, mEntity.getLevel(), tv_task_youxianji_2);
					TargetUtil.updateBtn(TaskDetailActivity.this, btn_task_2, mEntity.getState(), mEntity.getDelay());
					rpb_task_2.setProgress(Integer.parseInt(mEntity.getProcess()));
					tv_detaildesc.setText(mEntity.getContent());
					tv_baozhang.setText(mEntity.getGuarantee());
					// A new adapter over the new entity replaces the old one on each load,
					// discarding any groups that were expanded.
					adapter = new NewTaskDetailAdapter(TaskDetailActivity.this, mEntity);
					alv_taskdetail.setAdapter(adapter);

					// 任务是否已完成
					if (TargetUtil.isFinished(mEntity.getState())) {
						ll_taskfinish.setVisibility(View.GONE);
						hideTitleRightBtnWithResource();
					} else {
						ll_taskfinish.setVisibility(View.VISIBLE);
						// 右侧修改按钮
						showTitleRightBtnWithResource(R.drawable.modify_icon, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(TaskDetailActivity.this, TaskCreatedActivity.class);
								intent.putExtra("updateTask", mEntity);
								startActivityForResult(intent, TASK_UPDATE_REQCODE);
							}
						});
					}
					// These role checks run last and override the state-based choice above: only
					// the creator keeps the edit button, and only the owner keeps the bar.
					if (!F.userRole.getId().equals(mEntity.getCreater().getId())) {
						hideTitleRightBtnWithResource();
					}
					if (!F.userRole.getId().equals(mEntity.getOwner().getId())) {
						ll_taskfinish.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Fetches the task again without a progress dialog and updates only this task's ring and the
	 * process string in mEntity. It leaves the header, the adapter and the action buttons
	 * untouched. On failure it shows the error panel just as getData does.
	 */
	public void updateProcess() {
		ServerUtil.getMissionDetail(this, taskID, new DataCallback<TaskInfoBean>() {
			@Override
			public void processData(int arg0, TaskInfoBean paramObject, String arg2) {
				if (paramObject == null || paramObject.getData() == null) {
					TargetUtil.showErrorToast(TaskDetailActivity.this);
					ll_error.setVisibility(View.VISIBLE);
					alv_taskdetail.setVisibility(View.GONE);
				} else if (!paramObject.isSuccess()) {
					Toast.makeText(TaskDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
					ll_error.setVisibility(View.VISIBLE);
					alv_taskdetail.setVisibility(View.GONE);
				} else {
					rpb_task_2.setProgress(Integer.parseInt(paramObject.getData().getProcess()));
					mEntity.setProcess(paramObject.getData().getProcess());
				}
			}
		});
	}

	/**
	 * Only RESULT_OK results are handled; a cancelled child screen changes nothing here, apart
	 * from the reload in onResume.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case KEYRESULT_CHOOSE_REQCODE:
				// The new key result is added to the local list and shown at once, before the
				// server call is made. Once the server has stored it, the reload replaces the
				// entity with the server's copy.
				MilepostsEntity milepostsEntity = (MilepostsEntity) data.getSerializableExtra("keyResult");
				mEntity.getMileposts().add(milepostsEntity);
				adapter.notifyDataSetChanged();
				Utility.showProgressDialog(TaskDetailActivity.this, "请稍后...");
				ServerUtil.addKeyResult(TaskDetailActivity.this, "", mEntity.getId(), milepostsEntity.getType(), milepostsEntity.getWeight(),
						milepostsEntity.getContent(), milepostsEntity.getProgress(), milepostsEntity.getTargetNum(), new DataCallback<BaseTargetBean>() {
					
					@Override
					public void processData(int arg0, BaseTargetBean paramObject, String arg2) {
						Utility.dismissProgressDialog();
						if (paramObject == null) {
							TargetUtil.showErrorToast(TaskDetailActivity.this);
						} else if (!paramObject.isSuccess()) {
							Toast.makeText(TaskDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
						} else {
							getData();
						}
					}
				});
				break;
			// These child screens save their own changes, so the only work left is to reload the
			// task.
			case SONTASK_CHOOSE_REQCODE:
			case EXCHANGE_CHOOSE_REQCODE:
			case FEEDBACK_CHOOSE_REQCODE:
			case TASK_UPDATE_REQCODE:
				getData();
				break;
			case TASK_QUOTA_CHOOSE_REQCODE:
				// The extra is read twice. A null list is ignored, so no quota call is made.
				if (((List<QuotaEntity>) data.getSerializableExtra("quotalist")) != null) {
					quotaList = (List<QuotaEntity>) data.getSerializableExtra("quotalist");
					updateTaskQuata();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Joins the chosen quota ids with commas and sends them for this task, reloading on success.
	 * For example, ids 7 and 9 become "7,9," and then "7,9" once the last character is removed.
	 */
	private void updateTaskQuata() {
		Utility.showProgressDialog(TaskDetailActivity.this, "请稍后...");
		StringBuffer sb = new StringBuffer();
		for (QuotaEntity entity : quotaList) {
			sb.append(entity.getId() + ",");
		}
		// The failure branches come in a different order from the other callbacks, but the
		// outcomes match: error toast on null, reload on success, server message otherwise.
		ServerUtil.addTaskQuota(TaskDetailActivity.this, mEntity.getId(), sb.deleteCharAt(sb.length() - 1).toString(), new DataCallback<BaseTargetBean>() {
			@Override
			public void processData(int arg0, BaseTargetBean paramObject, String arg2) {
				Utility.dismissProgressDialog();
				if (paramObject == null) {
					TargetUtil.showErrorToast(TaskDetailActivity.this);
				} else if (paramObject.isSuccess()) {
					getData();
				} else {
					Toast.makeText(TaskDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
