/*
 * Shows a target and task home screen: a header with six proportional bars and their counts, three
 * target-status counts and shortcut tiles, placed above an expandable list. initView builds the
 * layout, inflates the header and routes every tile tap to onClick, which opens list screens with
 * a queryType extra. Each onResume calls initData, which refetches through getData. The fetch
 * callback fills the header, installs a new adapter and restores the scroll position saved in
 * onPause. On a failed fetch the list is hidden and an error panel is shown, and tapping that
 * panel fetches again.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.Constants;
import com.alneren.wisdomtourbusiness.target.activities.TargetListActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskListActivity;
import com.alneren.wisdomtourbusiness.target.adapter.NewTaskExpandableAdapter;
import com.alneren.wisdomtourbusiness.target.bean.TargetMainBean;
import com.alneren.wisdomtourbusiness.target.entity.TargetMainEntity;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.List;

/**
 * 目标任务管理首页
 * 
 */
public class TargetMainActivity extends BaseFragmentActivity {
	/**
	 * Payload from the most recent fetch that returned non-null data; it is replaced on each such
	 * fetch and handed to the adapter.
	 */
	private  TargetMainEntity mEntity;
	private AnimatedExpandableListView aelv_main;
	/**
	 * Inflated once in initView and attached as the list header, so its child views scroll with
	 * the list.
	 */
	private View headerView;

	private TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f; // 对应数值
	private ProgressBar progressBar_a, progressBar_b, progressBar_c,
			progressBar_d, progressBar_e, progressBar_f; // 6个进度条

	private TextView tv_target_ing, tv_target_soon, tv_target_overdue; // 我的目标：正在进行中、即将到期、已经逾期
	private LinearLayout ll_target_creat, ll_target_join, ll_target_branch; // 我的目标：我创建的、我负责的、我分管的

	private LinearLayout ll_task_creat, ll_task_unclaim, ll_task_ing,
			ll_task_finish, ll_task_more; // 我的任务：我创建的、待认领的、进行中的、已完成的、更多

	private List<ZhibiaoEntity> entityList;
	private List<String> strList;
	private LinearLayout ll_error;
	/**
	 * Index of the first visible row, recorded in onPause and reapplied after each reload so
	 * returning to the screen keeps the reader's place.
	 */
	private int scrollPos = 0;
	/**
	 * Pixel offset of that first row's top edge; it is negative when the row is partly scrolled
	 * off the top.
	 */
	private int scrollTop = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The target tiles all open TargetListActivity and differ only in the queryType and
		// isSonList extras.
		case R.id.ll_target_creat: // 我的目标的点击事件
			Intent createIntent = new Intent(this, TargetListActivity.class);
			createIntent.putExtra("needEnterDetail", true);
			createIntent.putExtra("isSonList", false);
			createIntent.putExtra("queryType", Constants.TARGET_MYCREATE);
			startActivity(createIntent);
			break;
		case R.id.ll_target_join:
			Intent chargeIntent = new Intent(this, TargetListActivity.class);
			chargeIntent.putExtra("needEnterDetail", true);
			chargeIntent.putExtra("isSonList", false);
			chargeIntent.putExtra("queryType", Constants.TARGET_MYCHARGE);
			startActivity(chargeIntent);
			break;
		case R.id.ll_target_branch:
			// The branch tile opens the list only when isLeader() on the role returns true;
			// otherwise it shows a short no-permission toast and starts nothing.
			if (F.userRole.isLeader()) {
				Intent sonIntent = new Intent(this, TargetListActivity.class);
				sonIntent.putExtra("needEnterDetail", true);
				sonIntent.putExtra("isSonList", true);
				sonIntent.putExtra("queryType", Constants.TARGET_MYSON);
				startActivity(sonIntent);
			}else{
				Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
			}
			break;

		// 我的任务
		case R.id.ll_task_creat:
			Intent createTaskIntent = new Intent(this, TaskListActivity.class);
			createTaskIntent.putExtra("queryType", Constants.TASK_MYCREATE);
			startActivity(createTaskIntent);
			break;
		case R.id.ll_task_unclaim:
			Intent waitIntent = new Intent(this, TaskListActivity.class);
			waitIntent.putExtra("queryType", Constants.TASK_DAIRENLING);
			startActivity(waitIntent);
			break;
		case R.id.ll_task_ing:
			Intent ingIntent = new Intent(this, TaskListActivity.class);
			ingIntent.putExtra("queryType", Constants.TASK_ING);
			startActivity(ingIntent);
			break;
		case R.id.ll_task_finish:
			Intent finishIntent = new Intent(this, TaskListActivity.class);
			finishIntent.putExtra("queryType", Constants.TASK_FINISH);
			startActivity(finishIntent);
			break;
		case R.id.ll_task_more:
			startActivity(new Intent(this, TargetMainAppActivity.class));
			break;
		
		// A tap on the error panel starts a new fetch and shows the list again at once; if that
		// fetch fails, the callback brings the panel back.
		case R.id.ll_error:
			getData();
			ll_error.setVisibility(View.GONE);
			aelv_main.setVisibility(View.VISIBLE);
			break;

		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_targetmain);

		F.addActivity(this);
		
		TargetUtil.initDictionary(this);

		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		aelv_main = (AnimatedExpandableListView) findViewById(R.id.aelv_main);
		// Inflated with a null parent; it is attached below with addHeaderView, which runs here
		// before getData ever sets an adapter.
		headerView = View.inflate(getApplicationContext(),
				R.layout.activity_targetmain_head, null);

		tv_a = (TextView) headerView.findViewById(R.id.tv_a);
		tv_b = (TextView) headerView.findViewById(R.id.tv_b);
		tv_c = (TextView) headerView.findViewById(R.id.tv_c);
		tv_d = (TextView) headerView.findViewById(R.id.tv_d);
		tv_e = (TextView) headerView.findViewById(R.id.tv_e);
		tv_f = (TextView) headerView.findViewById(R.id.tv_f);
		progressBar_a = (ProgressBar) headerView
				.findViewById(R.id.progressBar_a);
		progressBar_b = (ProgressBar) headerView
				.findViewById(R.id.progressBar_b);
		progressBar_c = (ProgressBar) headerView
				.findViewById(R.id.progressBar_c);
		progressBar_d = (ProgressBar) headerView
				.findViewById(R.id.progressBar_d);
		progressBar_e = (ProgressBar) headerView
				.findViewById(R.id.progressBar_e);
		progressBar_f = (ProgressBar) headerView
				.findViewById(R.id.progressBar_f);
		tv_target_ing = (TextView) headerView.findViewById(R.id.tv_target_ing);
		tv_target_soon = (TextView) headerView
				.findViewById(R.id.tv_target_soon);
		tv_target_overdue = (TextView) headerView
				.findViewById(R.id.tv_target_overdue);
		ll_target_creat = (LinearLayout) headerView
				.findViewById(R.id.ll_target_creat);
		ll_target_join = (LinearLayout) headerView
				.findViewById(R.id.ll_target_join);
		ll_target_branch = (LinearLayout) headerView
				.findViewById(R.id.ll_target_branch);
		ll_task_creat = (LinearLayout) headerView
				.findViewById(R.id.ll_task_creat);
		ll_task_unclaim = (LinearLayout) headerView
				.findViewById(R.id.ll_task_unclaim);
		ll_task_ing = (LinearLayout) headerView.findViewById(R.id.ll_task_ing);
		ll_task_finish = (LinearLayout) headerView
				.findViewById(R.id.ll_task_finish);
		ll_task_more = (LinearLayout) headerView
				.findViewById(R.id.ll_task_more);

		// Every header tile uses this activity as its listener, so each one needs a matching case
		// in onClick.
		ll_target_creat.setOnClickListener(this);
		ll_target_join.setOnClickListener(this);
		ll_target_branch.setOnClickListener(this);
		ll_task_creat.setOnClickListener(this);
		ll_task_unclaim.setOnClickListener(this);
		ll_task_ing.setOnClickListener(this);
		ll_task_finish.setOnClickListener(this);
		ll_task_more.setOnClickListener(this);

		// The error panel starts hidden and appears only when a fetch fails.
		ll_error.setVisibility(View.GONE);
		aelv_main.addHeaderView(headerView);

		showTitle(this.getResources().getString(R.string.target_maintitle),
				null);
		showBackBtn();

		ll_error.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The data is fetched on every resume, not only at creation, so counts changed on other
		// screens show up when the user comes back.
		initData();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Saved here so that the next reload, triggered from onResume, can restore the position
		// after the adapter is replaced.
		scrollPos = aelv_main.getFirstVisiblePosition();
		View v = aelv_main.getChildAt(0);
		// getChildAt(0) is null while the list has no visible rows, and the offset then falls back
		// to 0.
		scrollTop = (v == null) ? 0 : v.getTop();
	}


	@Override
	protected void initData() {
		
		getData();

		// Returning true consumes each group click, so tapping a group header never collapses or
		// expands it and the groups expanded after loading stay open.
		aelv_main
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						return true;
					}
				});

	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// The progress dialog is dismissed first thing in the callback, so it closes on success
		// and on failure.
		Utility.showProgressDialog(this, "请稍后...");
		ServerUtil.getMain(this, new DataCallback<TargetMainBean>() {
			@Override
			public void processData(int statusCode, TargetMainBean paramObject,
					String json) {
				Utility.dismissProgressDialog();
				if (paramObject != null && paramObject.getData() != null) {
					ll_error.setVisibility(View.GONE);
					aelv_main.setVisibility(View.VISIBLE);
					mEntity=paramObject.getData();
					// Sums all chart values; each bar shows its value's share of this total.
					int zongfen = 0;
					for (int value : mEntity.getChartData()) {
						zongfen = zongfen + value;
					}
					// A zero total would make every division below meaningless, so that case shows
					// empty bars and zero counts instead.
					if (zongfen != 0) {
						// The float cast prevents integer division, which would give 0 for every
						// share below the total. For chart data 2, 3, 5, 0, 0, 0 the total is 10
						// and bar a gets (2 / 10) * 100 = 20. The int cast truncates, so a value
						// of 1 out of 3 gives 33. This path reads indices 0 through 5, so it
						// expects at least six chart values.
						progressBar_a.setSecondaryProgress((int)(((float)mEntity.getChartData().get(0) / zongfen) * 100));
						progressBar_b.setSecondaryProgress((int)(((float)mEntity.getChartData().get(1) / zongfen) * 100));
						progressBar_c.setSecondaryProgress((int)(((float)mEntity.getChartData().get(2) / zongfen) * 100));
						progressBar_d.setSecondaryProgress((int)(((float)mEntity.getChartData().get(3) / zongfen) * 100));
						progressBar_e.setSecondaryProgress((int)(((float)mEntity.getChartData().get(4) / zongfen) * 100));
						progressBar_f.setSecondaryProgress((int)(((float)mEntity.getChartData().get(5) / zongfen) * 100));
						
						// Each label fills its own string resource's format with the raw chart
						// value, not with the percentage.
						tv_a.setText(String.format(getResources().getString(
								R.string.target_a), mEntity.getChartData()
								.get(0)));
						tv_b.setText(String.format(getResources().getString(
								R.string.target_b), mEntity.getChartData()
								.get(1)));
						tv_c.setText(String.format(getResources().getString(
								R.string.target_c), mEntity.getChartData()
								.get(2)));
						tv_d.setText(String.format(getResources().getString(
								R.string.target_d), mEntity.getChartData()
								.get(3)));
						tv_e.setText(String.format(getResources().getString(
								R.string.target_e), mEntity.getChartData()
								.get(4)));
						tv_f.setText(String.format(getResources().getString(
								R.string.target_f), mEntity.getChartData()
								.get(5)));
					} else {
						progressBar_a.setSecondaryProgress(0);
						progressBar_b.setSecondaryProgress(0);
						progressBar_c.setSecondaryProgress(0);
						progressBar_d.setSecondaryProgress(0);
						progressBar_e.setSecondaryProgress(0);
						progressBar_f.setSecondaryProgress(0);
						tv_a.setText(String.format(getResources().getString(
								R.string.target_a), 0));
						tv_b.setText(String.format(getResources().getString(
								R.string.target_b), 0));
						tv_c.setText(String.format(getResources().getString(
								R.string.target_c), 0));
						tv_d.setText(String.format(getResources().getString(
								R.string.target_d), 0));
						tv_e.setText(String.format(getResources().getString(
								R.string.target_e), 0));
						tv_f.setText(String.format(getResources().getString(
								R.string.target_f), 0));
					}

					// The three status counts are read from positions 0, 1 and 2 of the numeric
					// data, in the order in progress, due soon, overdue.
					tv_target_ing.setText(mEntity.getNumData().get(0));
					tv_target_soon.setText(mEntity.getNumData().get(1));
					tv_target_overdue.setText(mEntity.getNumData().get(2));
					
					// A new adapter is built from the fresh payload on each successful fetch,
					// replacing the earlier one.
					NewTaskExpandableAdapter adapter = new NewTaskExpandableAdapter(TargetMainActivity.this,
							mEntity);
					aelv_main.setAdapter(adapter);

					// Expands groups 0 to 2 after every reload, because a new adapter starts with
					// its groups collapsed.
					for (int i = 0; i < 3; i++) {
						aelv_main.expandGroup(i);
					}
					// This runs after the adapter is set and the groups are expanded, so the saved
					// row index refers to the fully expanded list.
					aelv_main.setSelectionFromTop(scrollPos, scrollTop);
				} else {
					// A server message is toasted only when a response arrived and reports
					// failure; a null response shows only the error panel.
					if (paramObject != null && !paramObject.isSuccess()) {
						Toast.makeText(TargetMainActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
					}
					
					ll_error.setVisibility(View.VISIBLE);
					aelv_main.setVisibility(View.GONE);
				}
			}
		});
	}
}
