/*
 * Shows a task-change request passed in through the intent, loads the task it concerns from the
 * server and lets the reviewer approve or reject the request. initView binds the views, registers
 * this screen as click listener and hides the title row, the goal rows and the approve/reject bar.
 * initData reads the MissionChangeEntity extra and fetches the mission detail by its mission id.
 * The load callback fills the task card, keeps the task in mTaskEntity and reveals the bar only
 * for a pending request. onClick sends approve or reject with the request id, and the task card
 * and post-approval navigation read mTaskEntity's id.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import com.alneren.wisdomtourbusiness.target.bean.TaskInfoBean;
import com.alneren.wisdomtourbusiness.target.entity.MissionChangeEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;

/**
 * 反馈处理/任务变更审核 详情界面
 * 
 */
public class FeedbackDisposeDetailActivity extends BaseFragmentActivity {
	/**
	 * Request code checked in onActivityResult, where a RESULT_OK result for it closes this
	 * screen.
	 */
	public static final int TASK_UPDATE_REQCODE = 0x004;
	/**
	 * Change request taken from the "MissionChangeEntity" intent extra; its mission id drives the
	 * detail load, its own id is sent on approve/reject, and its type, time, reason, state and
	 * fail reason fill the request section.
	 */
	private MissionChangeEntity mEntity;
	/**
	 * Stays null until the detail request succeeds. Both task-detail navigations in onClick read
	 * its id; the card tap is ignored until then, and approval is only offered after that load.
	 */
	private TaskEntity mTaskEntity;

	private LinearLayout ll_item_task;
	private LinearLayout ll_task_title;
	private TextView tv_task_content_title;
	private TextView tv_task_content_time;
	private TextView tv_task_mubiao_title;
	private TextView tv_task_mubiao;
	private TextView tv_task_bianhao;
	private TextView tv_task_leixing;
	private TextView tv_task_youxianji;
	private TextView tv_task_renlingqingkuang;
	private TextView tv_task_chuangjianren;
	private TextView tv_task_zhixingren;
	private TextView tv_task_updatetime;
	private TextView tv_task_renlingtime;
	private Button btn_task;
	private RoundProgressBar rpb_task;
	/**
	 * Bar holding the approve (tv_apply_commit) and reject (tv_apply_dismiss) actions.
	 */
	private LinearLayout ll_btnview;
	private TextView tv_apply_commit;
	private TextView tv_apply_dismiss;
	private TextView tv_task_apply_items;
	private TextView tv_task_apply_time;
	private TextView tv_task_apply_state;
	private TextView tv_task_apply_reason;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_feedbackdisposedetail);
		F.addActivity(this);
		showTitle(
				getResources().getString(R.string.my_other_feedbackdispose),
				null);
		showBackBtn();

		ll_item_task = (LinearLayout) findViewById(R.id.ll_item_task);
		ll_task_title = (LinearLayout) findViewById(R.id.ll_task_title);
		ll_task_title.setVisibility(View.GONE);
		tv_task_content_title = (TextView) findViewById(R.id.tv_task_content_title);
		tv_task_content_time = (TextView) findViewById(R.id.tv_task_content_time);
		tv_task_mubiao_title = (TextView) findViewById(R.id.tv_task_mubiao_title);
		tv_task_mubiao_title.setVisibility(View.GONE);
		tv_task_mubiao = (TextView) findViewById(R.id.tv_task_mubiao);
		tv_task_mubiao.setVisibility(View.GONE);
		tv_task_bianhao = (TextView) findViewById(R.id.tv_task_bianhao);
		tv_task_leixing = (TextView) findViewById(R.id.tv_task_leixing);
		tv_task_youxianji = (TextView) findViewById(R.id.tv_task_youxianji);
		tv_task_renlingqingkuang = (TextView) findViewById(R.id.tv_task_renlingqingkuang);
		tv_task_chuangjianren = (TextView) findViewById(R.id.tv_task_chuangjianren);
		tv_task_zhixingren = (TextView) findViewById(R.id.tv_task_zhixingren);
		tv_task_updatetime=(TextView) findViewById(R.id.tv_task_updatetime);
		tv_task_renlingtime = (TextView) findViewById(R.id.tv_task_renlingtime);
		btn_task = (Button) findViewById(R.id.btn_task);
		rpb_task = (RoundProgressBar) findViewById(R.id.rpb_task);

		ll_btnview = (LinearLayout) findViewById(R.id.ll_btnview);
		tv_apply_commit = (TextView) findViewById(R.id.tv_apply_commit);
		tv_apply_dismiss = (TextView) findViewById(R.id.tv_apply_dismiss);
		tv_task_apply_items = (TextView) findViewById(R.id.tv_task_apply_items);
		tv_task_apply_time = (TextView) findViewById(R.id.tv_task_apply_time);
		tv_task_apply_state = (TextView) findViewById(R.id.tv_task_apply_state);
		tv_task_apply_reason = (TextView) findViewById(R.id.tv_task_apply_reason);

		tv_apply_commit.setOnClickListener(this);
		tv_apply_dismiss.setOnClickListener(this);
		ll_item_task.setOnClickListener(this);

		// Kept hidden here; only the success path of the detail load can show it, and only when
		// the request state is 0.
		ll_btnview.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// The extra must be present, because getMission() is called on it at once; without it
		// initData fails with a NullPointerException.
		mEntity = (MissionChangeEntity) getIntent().getSerializableExtra(
				"MissionChangeEntity");

		// The load callback dismisses this dialog first, whatever the outcome.
		Utility.showProgressDialog(this, "请稍后...");
		ServerUtil.getMissionDetail(this, mEntity.getMission().getId(),
				new DataCallback<TaskInfoBean>() {

					@Override
					public void processData(int statusCode,
							TaskInfoBean paramObject, String json) {
						Utility.dismissProgressDialog();

						// A null bean or missing data gives the generic error toast, even when the
						// server also sent a message; only a bean with data but isSuccess false
						// shows the server message.
						if (paramObject == null || paramObject.getData()==null) {
							TargetUtil.showErrorToast(FeedbackDisposeDetailActivity.this);
						} else {
							if (!paramObject.isSuccess()) {
								Toast.makeText(FeedbackDisposeDetailActivity.this,
										paramObject.getMessage(), Toast.LENGTH_SHORT).show();
							} else {
								mTaskEntity = paramObject.getData();
								tv_task_content_title.setText(mTaskEntity.getTitle());
								// Start and end dates are joined with "~" into one line.
								tv_task_content_time.setText(mTaskEntity.getSdate() + "~"
										+ mTaskEntity.getEdate());
								tv_task_bianhao.setText(mTaskEntity.getNo());
								// Type and level codes are turned into display text through F's
								// lookup maps; a code absent from a map yields null text.
								tv_task_leixing.setText(F.missionTypeMap2
										.get(mTaskEntity.getType()));
								tv_task_youxianji.setText(F.levelMap2
										.get(mTaskEntity.getLevel()));
								TargetUtil.updateRenling(
										FeedbackDisposeDetailActivity.this,
										tv_task_renlingqingkuang,
										tv_task_renlingtime,
										mTaskEntity.isClaimd(),
										mTaskEntity.getClaimtime());
								// Creator and owner must both be non-null in the response, or this
								// callback throws.
								tv_task_chuangjianren.setText(mTaskEntity
										.getCreater().getName());
								tv_task_zhixingren.setText(mTaskEntity.getOwner()
										.getName());
								tv_task_updatetime.setText(mTaskEntity.getUpdatetime());

								TargetUtil.setLevelColor(
										FeedbackDisposeDetailActivity.this,
										mTaskEntity.getLevel(), tv_task_youxianji);
								TargetUtil.updateBtn(FeedbackDisposeDetailActivity.this,
										btn_task, mTaskEntity.getState(),
										mTaskEntity.getDelay());
								// The progress arrives as a string and is parsed, e.g. "40"
								// becomes 40; a non-numeric value throws NumberFormatException.
								rpb_task.setProgress(Integer.parseInt(mTaskEntity
										.getProcess()));

								// The request section is filled from the intent entity, not from
								// the server response.
								tv_task_apply_items.setText(mEntity.getTypeStr());
								tv_task_apply_time.setText(mEntity.getTime());
								tv_task_apply_reason.setText(mEntity.getReason());

								// 0:申请中，1：审核通过，其他：审核不通过
								if (mEntity.getState() == 0) {
									tv_task_apply_state.setText("申请中");
									tv_task_apply_state
											.setTextColor(getResources().getColor(
													R.color.f666666));
									ll_btnview.setVisibility(View.VISIBLE);
								} else if (mEntity.getState() == 1) {
									tv_task_apply_state.setText("审核通过");
									tv_task_apply_state.setTextColor(getResources()
											.getColor(R.color.f33cc99));
									ll_btnview.setVisibility(View.GONE);
								} else {
									// The rejection reason is appended, e.g. a fail reason "X"
									// shows as "审核不通过 (因为：X)".
									tv_task_apply_state.setText("审核不通过 "
											+ "(因为：" + mEntity.getFailReason() + ")");
									tv_task_apply_state.setTextColor(getResources()
											.getColor(R.color.ff3333));
									ll_btnview.setVisibility(View.GONE);
								}
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_apply_commit:// 通过任务变更申请
				Utility.showProgressDialog(this, "请稍后...");
				// Approval is keyed by the change request id, not the task id.
				ServerUtil.passChange(this, mEntity.getId(),
						new DataCallback<BaseTargetBean>() {

							@Override
							public void processData(int statusCode,
									BaseTargetBean paramObject, String json) {
								Utility.dismissProgressDialog();

								// A null response gets the generic error toast and leaves the
								// screen open.
								if (paramObject == null) {
									TargetUtil.showErrorToast(FeedbackDisposeDetailActivity.this);
								} else {
									if (paramObject.isSuccess()) {
										Toast.makeText(
												FeedbackDisposeDetailActivity.this,
												"审核通过", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(FeedbackDisposeDetailActivity.this,
												paramObject.getMessage(), Toast.LENGTH_SHORT).show();
										return;
									}
									// This runs only when approval was successful. After 500 ms it
									// opens the task detail and finishes this screen.
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											Intent intent = new Intent(FeedbackDisposeDetailActivity.this, TaskDetailActivity.class);
											// Reads mTaskEntity, which the detail load has set
											// before the bar could be shown.
											intent.putExtra("taskId", mTaskEntity.getId());
											startActivity(intent);
											finish();
										}

									}, 500);
								}
							}
						});
				break;
			case R.id.tv_apply_dismiss:// 驳回任务变更申请
				// The dialog is kept so the rejection callback can dismiss it after success.
				CustomDialog customDialog = new CustomDialog(this);
				customDialog.showFailReasonDialog(
						FeedbackDisposeDetailActivity.this,
						new CustomDialog.FailReasonCallback() {

							@Override
							public void getFailReason(String failReasom) {
								// Sends the reason typed in the dialog with the change request id;
								// unlike approval, no progress dialog is shown while it runs.
								ServerUtil.failChange(FeedbackDisposeDetailActivity.this,
										mEntity.getId(), failReasom,
										new DataCallback<BaseTargetBean>() {

											@Override
											public void processData(int statusCode,
													BaseTargetBean paramObject, String json) {
												// A null response or a failure message leaves both
												// the dialog and the screen open so the reviewer can
												// retry.
												if (paramObject == null) {
													TargetUtil.showErrorToast(FeedbackDisposeDetailActivity.this);
												} else {
													if (paramObject.isSuccess()) {
														Toast.makeText(FeedbackDisposeDetailActivity.this,
																"驳回成功", Toast.LENGTH_SHORT).show();
													} else {
														Toast.makeText(FeedbackDisposeDetailActivity.this,
																paramObject.getMessage(), Toast.LENGTH_SHORT).show();
														return;
													}
													// The dialog and screen close only on a successful
													// response; otherwise both stay open.
													customDialog.dismiss();
													FeedbackDisposeDetailActivity.this.finish();
												}
											}
										});
							}
						});

				break;
			case R.id.ll_item_task: // 任务详情
				// Taps before the task has loaded do nothing.
				if (mTaskEntity == null) {
					break;
				}
				// Unlike the approval path, this screen stays open underneath the task detail.
				Intent intent = new Intent(FeedbackDisposeDetailActivity.this,
						TaskDetailActivity.class);
				intent.putExtra("taskId", mTaskEntity.getId());
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TASK_UPDATE_REQCODE:
				finish();
				break;

			default:
				break;
			}
		}

	}
}
