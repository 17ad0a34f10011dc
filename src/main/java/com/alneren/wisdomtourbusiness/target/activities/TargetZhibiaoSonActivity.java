/*
 * Shows the quotas that belong to one top-level quota code, lets the user pick some and returns
 * the picks to the caller. The title, code and missionId come from the launching intent. getData
 * sends the code, a keyword and the missionId to the server, then fills an animated expandable
 * list, or shows the no-data text when the result is empty. The search button reruns getData with
 * the typed keyword, and the submit button returns the adapter's chosen quotas.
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
import com.alneren.wisdomtourbusiness.target.adapter.NewZhibiaoSonAdapter;
import com.alneren.wisdomtourbusiness.target.bean.QuotaListBean;
import com.alneren.wisdomtourbusiness.target.entity.QuotaListEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.io.Serializable;
import java.util.List;

public class TargetZhibiaoSonActivity extends BaseFragmentActivity {
	/**
	 * Set once in initView and sent with every request, together with missionId.
	 */
	private String zhibiaoCode;
	private NewZhibiaoSonAdapter adapter;
	private TextView tv_search;
	private EditText et_zhibiao_search;
	private LinearLayout ll_zhibiao_submit;
	private List<QuotaListEntity> list;
	private AnimatedExpandableListView elv_targetzhibiaoson;
	private TextView tv_nodata;
	private String missionId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			getData(et_zhibiao_search.getText().toString());
			break;
		case R.id.ll_zhibiao_submit:
			// With no adapter yet, or no chosen quota, the screen closes without setting a result,
			// so the caller receives RESULT_CANCELED and keeps its own screen open.
			if (adapter == null || adapter.choosedQuotas == null
					|| adapter.choosedQuotas.size() == 0) {
				finish();
				return;
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The cast works only if the list object in choosedQuotas implements Serializable; the
			// list travels back in the extras under the key quotalist.
			bundle.putSerializable("quotalist", (Serializable) adapter.choosedQuotas);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_target_zhibiaoson);
		F.addActivity(this);
		showTitle(getIntent().getStringExtra("targetZhibiaoName"), null);
		showBackBtn();
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		tv_search = (TextView) findViewById(R.id.tv_search);
		zhibiaoCode = getIntent().getStringExtra("targetZhibiaoCode");
		missionId = getIntent().getStringExtra("missionId");
		et_zhibiao_search = (EditText) findViewById(R.id.et_zhibiao_search);
		ll_zhibiao_submit = (LinearLayout) findViewById(R.id.ll_zhibiao_submit);
		elv_targetzhibiaoson = (AnimatedExpandableListView) findViewById(R.id.elv_targetzhibiaoson);
		tv_search.setOnClickListener(this);
		ll_zhibiao_submit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		getData("");
	}

	private void getData(String keyword) {
		Utility.showProgressDialog(this, "加载中...");
		ServerUtil.GetQuotasList(this, zhibiaoCode, keyword, missionId,
				new DataCallback<QuotaListBean>() {
					@SuppressWarnings("unused")
					@Override
					public void processData(int arg0,
							QuotaListBean paramObject, String arg2) {
						Utility.dismissProgressDialog();
						if (paramObject == null) {
							TargetUtil
									.showErrorToast(TargetZhibiaoSonActivity.this);
							return;
						}
						if (!paramObject.isSuccess()) {
							Toast.makeText(TargetZhibiaoSonActivity.this,
									paramObject.getMessage(),
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (paramObject.getData() == null) {
							TargetUtil
									.showErrorToast(TargetZhibiaoSonActivity.this);
							return;
						}
						list = paramObject.getData();
						// An empty result only swaps visibility; the previous adapter, if there is
						// one, stays in the field and is still what submit reads.
						if (list.size() == 0) {
							tv_nodata.setVisibility(View.VISIBLE);
							elv_targetzhibiaoson.setVisibility(View.GONE);
						} else {
							tv_nodata.setVisibility(View.GONE);
							elv_targetzhibiaoson.setVisibility(View.VISIBLE);
							// Each non-empty result builds a new adapter, so picks held by the
							// previous adapter are not carried over to the new list.
							adapter = new NewZhibiaoSonAdapter(
									TargetZhibiaoSonActivity.this, list);
							elv_targetzhibiaoson.setAdapter(adapter);
						}
					}
				});
	}
}
