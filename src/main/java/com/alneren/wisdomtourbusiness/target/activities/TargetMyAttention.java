/*
 * Shows a list of PeopleEntity items through AttentionAdapter, built from a copy of F.peopleList
 * with the first entry removed. initView binds the layout and looks up the list, the search field
 * and the add row. initData then creates the adapter over the trimmed copy. onClick has an empty
 * body, so taps on this screen trigger nothing.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.AttentionAdapter;
import com.alneren.wisdomtourbusiness.target.entity.PeopleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标关注 
 */
public class TargetMyAttention extends BaseFragmentActivity {
	
	private PullToRefreshListView pull_refresh_list;
	private EditText et_attention_search;
	private LinearLayout ll_addattention;
	private List<String> strList;

	@Override
	protected void initView() {
		setContentView(R.layout.target_myattention);
		showTitle(getResources().getString(R.string.my_other_collect), null);
		showBackBtn();
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		et_attention_search = (EditText) findViewById(R.id.et_attention_search);
		ll_addattention = (LinearLayout) findViewById(R.id.ll_addattention);
	}

	@Override
	protected void initData() {
		// F.peopleList is copied, so remove(0) drops the first entry only for this page.
		// A missing or empty list shows an empty page.
		List<PeopleEntity> list = F.peopleList == null ? new ArrayList<PeopleEntity>() : new ArrayList<PeopleEntity>(F.peopleList);
		if (!list.isEmpty()) {
			list.remove(0);
		}
		AttentionAdapter adapter = new AttentionAdapter(TargetMyAttention.this, list);
		// The adapter is not kept in a field and works on the copy, so later changes to
		// F.peopleList appear only when initData builds the list again.
		pull_refresh_list.getRefreshableView().setAdapter(adapter);
		
	}

	@Override
	public void onClick(View v) {
	}
	

}
