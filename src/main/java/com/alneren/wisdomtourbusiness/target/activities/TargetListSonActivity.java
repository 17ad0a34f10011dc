/*
 * Shows a subordinate-target list screen using the same layout and filter bar as the main target
 * list, but backed by a one-item string list instead of server data. initView binds the views,
 * sets the title and attaches click handling to the four filter containers and the create button.
 * initData gives the list a TargetAdapter over strList and opens TargetDetailActivity on any row
 * tap. Each filter opens a choice dialog built from a fixed in-code list, and its callback leaves
 * the fields and the list as they were.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.TargetAdapter;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下属目标列表页
 *
 */
public class TargetListSonActivity extends BaseFragmentActivity {

	// 区域
	private PullToRefreshListView recycleView;
	private LinearLayout ll_target_xiashu,ll_target_leixing,ll_target_status,ll_target_youxianji,ll_addtarget;
	private EditText tv_target_xiashu,tv_target_leixing,tv_target_status,tv_target_youxianji,et_target_search;
	private View headerView;
	private TextView tv_search;
	// 代码
	private List<String> strList;
	
	@Override
	public void onClick(View v) {
		// Only views given this activity as listener in initView reach this switch: the four
		// filter containers and the create button.
		switch (v.getId()) {
		case R.id.ll_target_xiashu:// 下属
			List<String> xiashuList = new ArrayList<String>();
			xiashuList.add("张三");
			xiashuList.add("李四");
			// The dialog takes plain strings; the callback ignores which, so the selection is
			// dropped once the dialog closes.
			TargetDialogUtil.showDialog(this,xiashuList, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {}
					});
			break;
		case R.id.ll_target_leixing:// 类型
			List<String> leixingList = new ArrayList<String>();
			leixingList.add("校级目标");
			leixingList.add("年级目标");
			TargetDialogUtil.showDialog(this,leixingList, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {}
					});
			break;
		case R.id.ll_target_status:// 状态
			List<String> statusList = new ArrayList<String>();
			statusList.add("未开始");
			statusList.add("进行中");
			statusList.add("已结束");
			// Three status options, indexed 0 to 2 in the order added.
			TargetDialogUtil.showDialog(this,statusList, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {}
					});
			break;
		case R.id.ll_target_youxianji:// 优先级
			List<String> levelList = new ArrayList<String>();
			levelList.add("极高");
			levelList.add("高");
			levelList.add("中");
			levelList.add("低");
			levelList.add("极低");
			// Five priorities, added from highest to lowest.
			TargetDialogUtil.showDialog(this,levelList, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {}
					});
			break;
		case R.id.ll_addtarget:// 新建
			// Started without a result request, so returning from creation does not reload this
			// screen.
			startActivity(new Intent(this, TargetCreatedActivity.class));
			break;
		}
	}

	@Override
	protected void initView() {
		// Shares the main target list layout, so the same view ids resolve here.
		setContentView(R.layout.activity_targetlist);
		F.addActivity(this);
		recycleView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		tv_search = (TextView) findViewById(R.id.tv_search);
		ll_target_xiashu = (LinearLayout) findViewById(R.id.ll_target_xiashu);
		ll_target_leixing = (LinearLayout) findViewById(R.id.ll_target_leixing);
		ll_target_status = (LinearLayout) findViewById(R.id.ll_target_status);
		ll_target_youxianji = (LinearLayout) findViewById(R.id.ll_target_youxianji);
		ll_addtarget = (LinearLayout) findViewById(R.id.ll_addtarget);
		tv_target_xiashu = (EditText) findViewById(R.id.tv_target_xiashu);
		tv_target_leixing = (EditText) findViewById(R.id.tv_target_leixing);
		tv_target_status = (EditText) findViewById(R.id.tv_target_status);
		tv_target_youxianji = (EditText) findViewById(R.id.tv_target_youxianji);
		et_target_search = (EditText) findViewById(R.id.et_target_search);
		showTitle(getResources().getString(R.string.target_sonlisttitle), null);
		showBackBtn();
		
		ll_target_xiashu.setOnClickListener(this);
		ll_target_leixing.setOnClickListener(this);
		ll_target_status.setOnClickListener(this);
		ll_target_youxianji.setOnClickListener(this);
		ll_addtarget.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// A single entry gives the list exactly one row.
		strList = new ArrayList<String>();
		strList.add("a");
		TargetAdapter adapter = new TargetAdapter(this,strList);
		recycleView.getRefreshableView().setAdapter(adapter);
		// The position is ignored, so any row opens the detail screen with no extras.
		recycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(TargetListSonActivity.this, TargetDetailActivity.class));
			}
		});
	}
}
