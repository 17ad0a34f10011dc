/*
 * Shows a filterable task list: initView inflates the layout, caches the filter rows, search field
 * and add row, sets the title and back button, and registers the activity as click listener on
 * five rows. initData then fills the pull-to-refresh list through TaskShowAdapter, so initView has
 * to run first because initData reads recycleView, which initView assigns. onClick sends each
 * filter row to TargetDialogUtil.showDialog with a fixed option list, and sends the add row to
 * TaskCreatedActivity.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.TaskShowAdapter;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskListSonActivity extends BaseFragmentActivity {
	
	/**
	 * Four tappable filter rows; each one opens a selection dialog from onClick.
	 */
	private LinearLayout ll_target_xiashu,ll_target_leixing,ll_target_status,ll_target_youxianji;

	/**
	 * Declared as EditText, so the matching layout ids must resolve to EditText views or the casts
	 * in initView throw ClassCastException.
	 */
	private EditText tv_target_xiashu,tv_target_leixing,tv_target_status,tv_target_youxianji;
	private EditText et_target_search;
	private TextView tv_search;
	private LinearLayout ll_addtarget;
	private TextView tv_add;

	/**
	 * Pull-to-refresh wrapper; the adapter is set on the inner list returned by
	 * getRefreshableView().
	 */
	private PullToRefreshListView recycleView;
	/**
	 * Backing data for the list adapter, created in initData.
	 */
	private List<String> strList;

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view id; only the five rows registered in initView are wired
		// here, and any other id falls through to default.
		switch (v.getId()) {
		case R.id.ll_target_xiashu:
			// Option lists are rebuilt on every click, so each dialog shows the same fixed entries
			// in insertion order.
			List<String> xiashuList = new ArrayList<String>();
			xiashuList.add("张三");
			xiashuList.add("李四");
			TargetDialogUtil.showDialog(this, xiashuList,new TargetDialogUtil.ClickCallback() {
				@Override
				public void onClick(int j, DialogInterface dialog) {
				}
			});
			break;
		case R.id.ll_target_leixing:
			List<String> leixingList = new ArrayList<String>();
			leixingList.add("校级目标");
			leixingList.add("年级目标");
			TargetDialogUtil.showDialog(this, leixingList,new TargetDialogUtil.ClickCallback() {
				@Override
				public void onClick(int j, DialogInterface dialog) {
				}
			});
			break;
		case R.id.ll_target_status:
			List<String> statusList = new ArrayList<String>();
			statusList.add("未开始");
			statusList.add("进行中");
			statusList.add("已结束");
			TargetDialogUtil.showDialog(this, statusList,new TargetDialogUtil.ClickCallback() {
				@Override
				public void onClick(int j, DialogInterface dialog) {
				}
			});
			break;
		case R.id.ll_target_youxianji:
			List<String> levelList = new ArrayList<String>();
			levelList.add("极高");
			levelList.add("高");
			levelList.add("中");
			levelList.add("低");
			levelList.add("极低");
			TargetDialogUtil.showDialog(this, levelList,new TargetDialogUtil.ClickCallback() {
				@Override
				public void onClick(int j, DialogInterface dialog) {
				}
			});
			break;
		case R.id.ll_addtarget:
			// Opens the task creation screen without waiting for a result.
			startActivity(new Intent(TaskListSonActivity.this,TaskCreatedActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// The layout has to be set before the findViewById calls below, otherwise they return
		// null.
		setContentView(R.layout.activity_targetlist);
		F.addActivity(TaskListSonActivity.this);

		recycleView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		ll_target_xiashu = (LinearLayout) this.findViewById(R.id.ll_target_xiashu);
		ll_target_leixing = (LinearLayout) this.findViewById(R.id.ll_target_leixing);
		ll_target_status = (LinearLayout) this.findViewById(R.id.ll_target_status);
		ll_target_youxianji = (LinearLayout) this.findViewById(R.id.ll_target_youxianji);
		ll_addtarget = (LinearLayout) this.findViewById(R.id.ll_addtarget);

		tv_target_xiashu = (EditText) this.findViewById(R.id.tv_target_xiashu);
		tv_target_leixing = (EditText) this.findViewById(R.id.tv_target_leixing);
		tv_target_status = (EditText) this.findViewById(R.id.tv_target_status);
		tv_target_youxianji = (EditText) this.findViewById(R.id.tv_target_youxianji);
		tv_search = (TextView) this.findViewById(R.id.tv_search);
		tv_add = (TextView) this.findViewById(R.id.tv_add);
		// The type field starts out with a string resource instead of being empty.
		tv_target_leixing.setText(R.string.task_renling);
		tv_add.setText(R.string.task_add);
		
		et_target_search = (EditText) this.findViewById(R.id.et_target_search);

		showTitle(getResources().getString(R.string.task_sonlisttitle),null);
		showBackBtn();
		// The activity itself is the listener, so these taps arrive in onClick above.
		ll_target_xiashu.setOnClickListener(this);
		ll_target_leixing.setOnClickListener(this);
		ll_target_status.setOnClickListener(this);
		ll_target_youxianji.setOnClickListener(this);
		ll_addtarget.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// Holds a single entry, so the adapter renders exactly one row.
		strList = new ArrayList<String>();
		strList.add("a");
		TaskShowAdapter adapter = new TaskShowAdapter(this, strList, true);
		recycleView.getRefreshableView().setAdapter(adapter);

	}




}
