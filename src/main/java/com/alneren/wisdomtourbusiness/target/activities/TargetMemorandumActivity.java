/*
 * Paged list of memos fetched from the server into a pull-to-refresh list. Each time the screen
 * resumes, it resets to page 1 and calls getData. getData uses ServerUtil.getMemoList, and its
 * callback either replaces memoList (page 1) or appends to it, then refreshes the adapter.
 * Reaching the last item asks for the next page only when the previous response held at least 10
 * rows. Pulling down or tapping the error view restarts at page 1, and tapping ll_memorandu opens
 * the detail screen with no memo.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.MemorandumAdapter;
import com.alneren.wisdomtourbusiness.target.bean.MemoBean;
import com.alneren.wisdomtourbusiness.target.entity.MemoMainEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 备忘录列表页面
 */
public class TargetMemorandumActivity extends BaseFragmentActivity {

	private PullToRefreshListView pull_refresh_list;
	private LinearLayout ll_memorandu;
	
	/**
	 * The page number is 1-based and sent with each request. It is reset to 1 by pull-to-refresh,
	 * the error tap and onResume, and it is incremented only by the last-item listener.
	 */
	private int currentPage = 1;
	/**
	 * The adapter holds this same list, so it must be changed in place and followed by
	 * notifyDataSetChanged rather than reassigned.
	 */
	private List<MemoMainEntity> memoList = new ArrayList<MemoMainEntity>();
	private MemorandumAdapter adapter;
	/**
	 * 当前页的个数
	 */
	private int currentpageSize = 0;
	private TextView tv_error;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_memorandumlist);
		F.addActivity(this);
		showTitle(getResources().getString(R.string.my_other_memorandum), null);
		showBackBtn();
		tv_error = (TextView) findViewById(R.id.tv_error);
		memoList.clear();
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ll_memorandu = (LinearLayout) findViewById(R.id.ll_memorandu);
		ll_memorandu.setOnClickListener(this);
		tv_error.setOnClickListener(this);
		adapter = new MemorandumAdapter(TargetMemorandumActivity.this, memoList);
		pull_refresh_list.getRefreshableView().setAdapter(adapter);
		currentPage = 1;// 设置起始页为1

		pull_refresh_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						currentPage = 1;
						getData();
					}
				});

		// 给Pulltorefresh添加到最后一条数据的监听，实现分页加载
		pull_refresh_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Example: page 2 returned 10 rows, so reaching the end requests page 3;
						// if page 3 returns 4 rows, currentpageSize becomes 4 and the next scroll
						// to the end only toasts.
						if (currentpageSize < 10) {
							// 已经到底啦
							Toast.makeText(TargetMemorandumActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
						} else {
							currentPage++;
							getData();
						}
					}
				});

	
	}
	
	

	/**
	 * 获取备忘录列表
	 */
	private void getData() {
		// 弹出提示框
		Utility.showProgressDialog(TargetMemorandumActivity.this, "请稍后...");
		ServerUtil.getMemoList(TargetMemorandumActivity.this, currentPage,
				new DataCallback<MemoBean>() {
					@Override
					public void processData(int paramInt, MemoBean paramObject,
							String paramString) {
						Utility.dismissProgressDialog();
						// A null response or null data shows the generic error toast and swaps the
						// list for tv_error, whose tap retries from page 1.
						if (paramObject == null || paramObject.getData() == null) {
							TargetUtil.showErrorToast(TargetMemorandumActivity.this);
							tv_error.setVisibility(View.VISIBLE);
							pull_refresh_list.setVisibility(View.GONE);
						} else if (!paramObject.isSuccess()) {
							Toast.makeText(TargetMemorandumActivity.this, paramObject.getMessage(),Toast.LENGTH_SHORT).show();
							tv_error.setVisibility(View.VISIBLE);
							pull_refresh_list.setVisibility(View.GONE);
						} else {
							// Page 1 replaces the contents, while later pages append to what is
							// already shown.
							if (currentPage == 1) {
								memoList.clear();
							}
							tv_error.setVisibility(View.GONE);
							pull_refresh_list.setVisibility(View.VISIBLE);
							memoList.addAll(paramObject.getData().getRows());
							adapter.notifyDataSetChanged();
							pull_refresh_list.onRefreshComplete();
							// Recorded after the append so that onLastItemVisible can decide
							// whether another page may exist.
							currentpageSize = paramObject.getData().getRows().size();
						}
					}
				});
	}
	

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_error:
			currentPage = 1;
			memoList.clear();
			getData();
			break;
		case R.id.ll_memorandu:
			intent = new Intent(TargetMemorandumActivity.this, TargetMemorandumDetailActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page 1 is reloaded on every resume, including the first start and the return from the
		// detail screen, so new memos appear without a manual refresh.
		currentPage = 1;
		getData();
	}

}
