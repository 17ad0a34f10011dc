/*
 * Menu screen of twelve tappable rows, each of which opens a list or tool screen. initView
 * inflates the layout, looks up every row and makes this activity their click listener, so each
 * tap reaches onClick, which switches on the view id. Target rows open TargetListActivity with
 * three extras (needEnterDetail, isSonList, queryType), and task rows open TaskListActivity with a
 * queryType, so the receiving list decides what to load from those keys. The two subordinate rows
 * first call F.userRole.isLeader() and show a toast instead of navigating when it returns false.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.Constants;

/**
 * 我的应用
 */
public class TargetMainAppActivity extends BaseFragmentActivity {

	/**
	 * Row containers are kept as fields so initView can attach listeners to them; onClick
	 * identifies the tapped row by its view id, not by these references.
	 */
	private LinearLayout ll_task_creat;
	private LinearLayout ll_task_unclaim;
	private LinearLayout ll_task_ing;
	private LinearLayout ll_task_finish;
	private LinearLayout ll_task_branch;
	private LinearLayout ll_target_creat;
	private LinearLayout ll_target_join;
	private LinearLayout ll_target_branch;
	private LinearLayout ll_other_report;
	private LinearLayout ll_other_collect;
	private LinearLayout ll_other_memorandum;
	private LinearLayout ll_other_feedbackdispose;

	@Override
	public void onClick(View v) {
		// Each case matches a row id from target_main_app; an id that is not listed leaves the
		// switch without doing anything.
		switch (v.getId()) {
		case R.id.ll_target_creat:// 我制定的目标
			//跳转到目标列表
			Intent Targetintent = new Intent(TargetMainAppActivity.this,
					TargetListActivity.class);
			//特殊标识，是否需要进入目标详情页面
			Targetintent.putExtra("needEnterDetail", true);
			//是否是下级的目标列表
			Targetintent.putExtra("isSonList",false);
			//查询类型
			Targetintent.putExtra("queryType", Constants.TARGET_MYCREATE);
			// The first two target launches differ only in queryType (TARGET_MYCREATE here,
			// TARGET_MYCHARGE below), and isSonList stays false for the user's own targets.
			startActivity(Targetintent);
			break;
		case R.id.ll_target_join:// 我负责的目标
			//跳转到目标列表
			Intent intent = new Intent(TargetMainAppActivity.this,
					TargetListActivity.class);
			//特殊标识，是否需要进入目标详情页面
			intent.putExtra("needEnterDetail", true);
			//是否是下级的目标列表
			intent.putExtra("isSonList",false);
			//查询类型
			intent.putExtra("queryType", Constants.TARGET_MYCHARGE);
			startActivity(intent);
			break;
		// Subordinate targets are gated by the leader check; only when it passes does the list
		// open.
		case R.id.ll_target_branch:// 下级目标
			//首先判断是否是lead
			if(F.userRole.isLeader()){
				//剩下的就是有权限的
				//跳转到目标列表
				Intent Branchintent = new Intent(TargetMainAppActivity.this,
						TargetListActivity.class);
				//特殊标识，是否需要进入目标详情页面
				Branchintent.putExtra("needEnterDetail", true);
				//是否是下级的目标列表
				Branchintent.putExtra("isSonList",true);
				//查询类型
				Branchintent.putExtra("queryType", Constants.TARGET_MYSON);
				// This is the only target launch that sets isSonList to true, paired with
				// TARGET_MYSON.
				startActivity(Branchintent);
			} else {
				// A user who is not a leader gets a short toast and stays on this menu.
				Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ll_task_creat:// 我创建的任务
			//跳转到我的任务列表
			Intent taskIntent = new Intent(TargetMainAppActivity.this,
					TaskListActivity.class);
			// The four own-task rows pass only queryType and leave isSonList unset.
			taskIntent.putExtra("queryType", Constants.TASK_MYCREATE);
			startActivity(taskIntent);
			break;
		case R.id.ll_task_unclaim:// 待接令的任务
			//跳转到待接令的任务列表
			Intent taskIntent1 = new Intent(TargetMainAppActivity.this,
					TaskListActivity.class);
			taskIntent1.putExtra("queryType", Constants.TASK_DAIRENLING);
			startActivity(taskIntent1);
			break;
		case R.id.ll_task_ing:// 进行中的任务
			//跳转到进行中的任务列表
			Intent taskIntent2 = new Intent(TargetMainAppActivity.this,
					TaskListActivity.class);
			taskIntent2.putExtra("queryType", Constants.TASK_ING);
			startActivity(taskIntent2);
			break;
		case R.id.ll_task_finish:// 已完成的任务
			//跳转到已完成的任务列表
			Intent taskIntent3 = new Intent(TargetMainAppActivity.this,
					TaskListActivity.class);
			taskIntent3.putExtra("queryType", Constants.TASK_FINISH);
			startActivity(taskIntent3);
			break;
		case R.id.ll_task_branch:// 下级的任务
			//首先判断是否是lead
			if(F.userRole.isLeader()){
				//剩下的就是有权限的
				//跳转到下级的任务列表
				Intent taskIntent4 = new Intent(TargetMainAppActivity.this,
						TaskListActivity.class);
				// Subordinate tasks add isSonList=true next to TASK_MYSON, mirroring the
				// subordinate target branch above.
				taskIntent4.putExtra("isSonList", true);
				taskIntent4.putExtra("queryType", Constants.TASK_MYSON);
				startActivity(taskIntent4);
			} else {
				Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
			}	
			break;
		case R.id.ll_other_report:// 工作报告
			// The four "other" screens are started with a plain Intent that carries no extras.
			startActivity(new Intent(this,TargetWorkReportActivity.class));
			break;
		case R.id.ll_other_collect:// 我的关注
			startActivity(new Intent(this,TargetMyAttention.class));
			break;
		case R.id.ll_other_memorandum:// 备忘录
			startActivity(new Intent(this,TargetMemorandumActivity.class));
			break;
		case R.id.ll_other_feedbackdispose:// 反馈处理
			startActivity(new Intent(this,FeedbackDisposeActivity.class));
			break;
		}

	}

	@Override
	protected void initView() {// 初始化控件
		// The layout must be set before the findViewById calls below; otherwise they return null
		// and the setOnClickListener calls throw.
		setContentView(R.layout.target_main_app);
		// 添加当前Activity到调度中心
		F.addActivity(this);
		// 初始化Linearlayout布局
		ll_target_creat = (LinearLayout) findViewById(R.id.ll_target_creat);
		ll_target_join = (LinearLayout) findViewById(R.id.ll_target_join);
		ll_target_branch = (LinearLayout) findViewById(R.id.ll_target_branch);
		ll_task_creat = (LinearLayout) findViewById(R.id.ll_task_creat);
		ll_task_unclaim = (LinearLayout) findViewById(R.id.ll_task_unclaim);
		ll_task_ing = (LinearLayout) findViewById(R.id.ll_task_ing);
		ll_task_finish = (LinearLayout) findViewById(R.id.ll_task_finish);
		ll_task_branch = (LinearLayout) findViewById(R.id.ll_task_branch);
		ll_other_report = (LinearLayout) findViewById(R.id.ll_other_report);
		ll_other_collect = (LinearLayout) findViewById(R.id.ll_other_collect);
		ll_other_memorandum = (LinearLayout) findViewById(R.id.ll_other_memorandum);
		ll_other_feedbackdispose = (LinearLayout) findViewById(R.id.ll_other_feedbackdispose);
		// 初始化监听器
		ll_target_creat.setOnClickListener(this);
		ll_target_join.setOnClickListener(this);
		ll_target_branch.setOnClickListener(this);
		ll_task_creat.setOnClickListener(this);
		ll_target_creat.setOnClickListener(this);
		ll_task_unclaim.setOnClickListener(this);
		ll_task_ing.setOnClickListener(this);
		ll_task_finish.setOnClickListener(this);
		ll_task_branch.setOnClickListener(this);
		ll_other_report.setOnClickListener(this);
		ll_other_collect.setOnClickListener(this);
		ll_other_memorandum.setOnClickListener(this);
		ll_other_feedbackdispose.setOnClickListener(this);
		// 初始化Title
		showTitle(getResources().getString(R.string.my_app), null);
		// 是否显示返回按钮
		showBackBtn();
	}

	/**
	 * Nothing is loaded here because the menu's content is entirely the static layout.
	 */
	@Override
	protected void initData() {
	}

}
