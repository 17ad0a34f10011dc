/*
 * Picker screen that loads departments from the server, shows them in an expandable list through
 * NewTargetPersonAdapter, and returns the adapter's chosen person to the caller. initView binds
 * the views and reads canChooseMore from the intent, and initData starts the first load with an
 * empty search string. The search button reruns getData with the typed text, replacing depList and
 * the adapter on each non-empty success. Submit returns adapter.choosePerson under "person" with
 * RESULT_OK; getPerson fills one department's users into depList by position and expands that
 * group.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.NewTargetPersonAdapter;
import com.alneren.wisdomtourbusiness.target.bean.DepPersonBean;
import com.alneren.wisdomtourbusiness.target.bean.DepartmentBean;
import com.alneren.wisdomtourbusiness.target.entity.DepartmentEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.io.Serializable;
import java.util.List;

/**
 * 选择人员
 */
public class TargetPersonActivity extends BaseFragmentActivity {

	private EditText et_zhibiao_search;
	private LinearLayout ll_zhibiao_submit;
	private TextView tv_search;

	/**
	 * 部门列表
	 */
	private AnimatedExpandableListView elv_targetzhibiaoson;
	
	/**
	 * Replaced as a whole by each successful getData. getPerson writes users into its entries by
	 * index, so positions must match the adapter's groups.
	 */
	private List<DepartmentEntity> depList;
	private NewTargetPersonAdapter adapter;
	
	/**
	 * true：部门下面的人员可以多选
	 * false：部门下面的人员不可以多选
	 */
	private boolean canChooseMore = false;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_target_zhibiaoson);
		F.addActivity(this);
		showTitle(getResources().getString(R.string.target_chooseperson), null);
		showBackBtn();
		
		// "暂无数据"的TextView，有数据的时候隐藏
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		tv_search = (TextView) findViewById(R.id.tv_search);
		et_zhibiao_search = (EditText) findViewById(R.id.et_zhibiao_search);
		et_zhibiao_search.setHint(getResources().getString(
				R.string.target_personsearch));
		ll_zhibiao_submit = (LinearLayout) findViewById(R.id.ll_zhibiao_submit);
		elv_targetzhibiaoson = (AnimatedExpandableListView) findViewById(R.id.elv_targetzhibiaoson);

		tv_search.setOnClickListener(this);
		ll_zhibiao_submit.setOnClickListener(this);
		
		canChooseMore = getIntent().getBooleanExtra("canChooseMore", false);
		
	}

	@Override
	protected void initData() {
		getData("");
		
	}

	private TextView tv_nodata;
	
	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_zhibiao_submit:
			// Both checks are needed: adapter stays null until a non-empty department list has
			// loaded, and choosePerson is checked separately before it is returned.
			if(adapter != null && adapter.choosePerson != null){
				intent = new Intent();
				bundle = new Bundle();
				// The cast throws ClassCastException if the chosen value is not Serializable; the
				// caller reads it from the result data under the key "person".
				bundle.putSerializable("person", (Serializable)adapter.choosePerson);
				intent.putExtras(bundle);
				// RESULT_OK is set only on this path; leaving by the back button gives the caller
				// Android's default canceled result.
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(TargetPersonActivity.this, "当前未选择人员，请选择", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_search:
			// A non-empty result builds a new adapter, dropping any selection held by the previous
			// one; an empty result hides the list but keeps the old adapter.
			getData(et_zhibiao_search.getText().toString());
			break;
		}

	}
	
	/**
	 * 获取部门列表
	 */
	private void getData(String search) {
		  Utility.showProgressDialog(TargetPersonActivity.this,"加载中...");
		  ServerUtil.getDepartmentList(TargetPersonActivity.this, search, new DataCallback<DepartmentBean>() {
			  
			@Override
			public void processData(int paramInt, DepartmentBean paramObject, String paramString) {
				// The progress dialog is dismissed inside every branch rather than once before
				// them, so each outcome must close it itself.
				if (paramObject == null) {// 网络出错
					Utility.dismissProgressDialog();
					TargetUtil.showErrorToast(TargetPersonActivity.this);
				} else {
					if (!paramObject.isSuccess()) {// 请求失败
						Utility.dismissProgressDialog();
						Toast.makeText(TargetPersonActivity.this,paramObject.getMessage(), Toast.LENGTH_SHORT).show();
					} else if (paramObject.getData() == null) {// 没有返回数据
						Utility.dismissProgressDialog();
						TargetUtil.showErrorToast(TargetPersonActivity.this);
					} else {
						depList = paramObject.getData();
						// An empty department list swaps the expandable list for the "no data"
						// view instead of building an adapter.
						if(depList.size() == 0){
							tv_nodata.setVisibility(View.VISIBLE);
							elv_targetzhibiaoson.setVisibility(View.GONE);
						} else {
							tv_nodata.setVisibility(View.GONE);
							elv_targetzhibiaoson.setVisibility(View.VISIBLE);
							adapter = new NewTargetPersonAdapter(TargetPersonActivity.this, depList, canChooseMore);
							elv_targetzhibiaoson.setAdapter(adapter);
						}
						Utility.dismissProgressDialog();
					}
				}
			}
		});
	}
	
	
	/**
	 * 根据部门代码查人员，保存到部门列表里
	 */
	private void getPerson(final int position,String deptcode) {
		// The progress dialog is dismissed first in the callback, so all three outcomes below
		// close it.
		Utility.showProgressDialog(TargetPersonActivity.this,"加载中...");
		ServerUtil.getDepPersonList(TargetPersonActivity.this, deptcode,new DataCallback<DepPersonBean>() {
			@Override
			public void processData(int paramInt,DepPersonBean paramObject, String paramString) {
				Utility.dismissProgressDialog();
				if (paramObject == null) {// 网络出错
					TargetUtil.showErrorToast(TargetPersonActivity.this);
				} else {
					if (!paramObject.isSuccess()) {// 请求失败
						Toast.makeText(TargetPersonActivity.this,paramObject.getMessage(), Toast.LENGTH_SHORT).show();
					} else if (paramObject.getData() == null) {// 没有返回数据
						TargetUtil.showErrorToast(TargetPersonActivity.this);
					} else {
						// The position must index the depList that is in place when the response
						// arrives; the users are stored on that department entry.
						depList.get(position).setUser(paramObject.getData());
						adapter.notifyDataSetChanged();
						// The group is expanded only after the adapter has been notified, so the
						// animation shows the newly loaded users.
						elv_targetzhibiaoson.expandGroupWithAnimation(position);
					}
				}
			}
		});
	}
	

}
