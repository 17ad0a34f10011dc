/*
 * Shows a paged, pull-to-refresh list of records fetched from the server and keeps its shown
 * counters in step with a detail screen. initSheTuanUI wires the list view, adapter and listeners,
 * then starts the first load; getData requests page pageNum and appends the results to list, the
 * object handed to the adapter. Pulling down resets pageNum to 1 and empties list before
 * reloading, and scrolling to the last row requests the next page until pageNum reaches total.
 * Tapping a row opens the detail screen with request code 40, and onActivityResult writes the
 * value it returns into the tapped row.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.SheTuanParserBean;

import java.util.ArrayList;
import java.util.List;

public class SheTuanFragmentList extends BaseFragment {
	
	private PullToRefreshListView mPullRefreshListView;
	private TextView tiptv;// 提示文字控件
	private CommonAdapter mAdapter;
	private List<SheTuanParserBean.SheTuanParserItemBean> list;
	/**
	 * One-based page index; it is compared with total to decide whether another page exists.
	 */
	private int pageNum = 1;
	
	/**
	 * Stays 0 until the first response arrives, so reaching the bottom before then shows the
	 * end-of-list toast (1 >= 0).
	 */
	private int total;// 总页数

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.common_listview, container, false);
		initSheTuanUI(rootView);
		return rootView;
	}

	private void initSheTuanUI(View rootView) {
		mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		tiptv = (TextView) rootView.findViewById(R.id.tip_tv);
		tiptv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据！");
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Do work to refresh the list here.
				pageNum = 1;
				// The list is emptied in place rather than replaced, so the object passed to
				// setContent stays the one that later pages are added to.
				list.removeAll(list);
				mAdapter.notifyDataSetChanged();
				getData();
			}
		});
		mAdapter = new CommonAdapter(getActivity(), 21);
		list = new ArrayList<>();
		mAdapter.setContent(list);
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// With total 3, reaching the bottom loads page 2, then page 3, and after that only
				// shows the toast.
				if (pageNum >= total) {
					Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
				} else {
					pageNum++;
					getData();
				}
			}
		});
		ListView actualListView = mPullRefreshListView.getRefreshableView();

		// Need to use the Actual ListView when registering for Context Menu
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The click position is one higher than the index into list, so position 1 opens
				// list item 0.
				startActivityForResult(
						new Intent(getActivity(), CommonSecondActivity.class).putExtra(
								"KEY_FROM", 40).putExtra("KEY_ID", list.get(arg2-1).getCid()), 40);
				// Remembered so that onActivityResult knows which row to update.
				currentIndex = arg2-1;
				// The hit count is held as text: "7" is parsed, raised to 8 and stored back as
				// "8". Text that is not a number makes Integer.valueOf throw.
				int count = Integer.valueOf(list.get(arg2 - 1).getHit());
				list.get(arg2 - 1).setHit(String.valueOf(++count));
				mAdapter.notifyDataSetChanged();
			}
		});
		getData();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 40 matches the request code used when the detail screen was started.
		if(requestCode==40){
			if(resultCode==getActivity().RESULT_OK){
				if(data!=null){
					// Falls back to 0 when the result carries no KEY_VALUE.
					int gz_num= data.getIntExtra("KEY_VALUE", 0);
					list.get(currentIndex).setGz(String.valueOf(gz_num));
					mAdapter.notifyDataSetChanged();
				}
				// Passes the OK result on to the activity that hosts this fragment.
				getActivity().setResult(getActivity().RESULT_OK);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// The dialog opened here is closed first thing in the callback, whatever the outcome.
		Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.getSheTuanInfoList(getActivity(), pageNum, new DataCallback<SheTuanParserBean>() {

			@Override
			public void processData(int arg0, SheTuanParserBean paramObject, String arg2) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					// Results are appended, which is why every reset to page 1 clears list before
					// calling here.
					total = paramObject.getTotalpage();
					list.addAll(paramObject.getData());
				} else {
					// A message from the server is shown if there is one; otherwise the generic
					// network-error string is used.
					if (Utility.isNotNull(arg2)) {
						showToastShort(arg2);
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
				if (list.size() == 0) {
					tiptv.setVisibility(View.VISIBLE);
				} else {
					tiptv.setVisibility(View.GONE);
				}
				if (mPullRefreshListView == null || mAdapter == null) {
					return;
				}
				// Ends the pull-to-refresh indicator once the load, or its failure, is handled.
				mPullRefreshListView.onRefreshComplete();
				mAdapter.notifyDataSetChanged();
				
			}
		});
	}
}
