/*
 * Shows the logged-in user's repair records in a pull-to-refresh list, loading ten per page from
 * ServerUtil.getBreakRecordList. The list field is the content list handed to the adapter, and
 * getData appends each page's items to it. Pulling down resets pageNum to 1 and empties the list.
 * Reaching the last item requests the next page until pageNum reaches the page count held in
 * total. After every response the empty-state tip is toggled and the refresh indicator is stopped.
 */
package com.alneren.wisdomtourbusiness.fragments;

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
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.BreakRecordParserBean;

import java.util.ArrayList;
import java.util.List;

//查询报修记录
public class BreakRecordListFragment extends BaseFragment {
	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	private TextView tip_tv;
	/**
	 * 1-based page index sent with each request.
	 */
	private int pageNum = 1;
	/**
	 * Page count from the latest response; it stays 0 until one arrives, so reaching the bottom
	 * before then shows the end-of-list toast.
	 */
	private int total;
	private List<BreakRecordParserBean.BreakRecordParserItemBean> list;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = (View) inflater.inflate(
				R.layout.breakrecordlist, container,
				false);
		
		initLostInfoUI(rootView);
		return rootView;
	}

	private void initLostInfoUI(View rootView) {
		tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		// 下拉刷新
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								getActivity(), System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// 更新刷新时的文本显示
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("\n" + label);
						pageNum = 1;
						// Emptied in place rather than replaced, so getData keeps appending into
						// the same object that was passed to mAdapter.setContent.
						list.removeAll(list);
						mAdapter.notifyDataSetChanged();
						getData();
					}
				});
		mAdapter = new CommonAdapter(
				getActivity(), 64);
		list = new ArrayList<BreakRecordParserBean.BreakRecordParserItemBean>();
		mAdapter.setContent(list);
		// 上拉刷新
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// For example, with total 3, reaching the bottom on page 2 requests page
						// 3, while on page 3 it only shows the toast.
						if (pageNum >= total) {
							Toast.makeText(getActivity(),
									"亲，已经到底了", Toast.LENGTH_SHORT)
									.show();
						} else {
							pageNum = pageNum + 1;
							getData();
						}
					}
				});
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
		// Loads page 1 only after list and mAdapter exist, because the callback appends to the
		// list and refreshes the adapter.
		getData();
	
	}

	private void getData() {
		Utility.showProgressDialog(getActivity(),
				"加载中...");
		Utility.getLoginParserBean(getActivity()).getEuid();
		ServerUtil.getBreakRecordList(getActivity(), Utility.getLoginParserBean(
				getActivity()).getEuid(), 10, pageNum,new DataCallback<BreakRecordParserBean>() {
			@Override
			public void processData(int paramInt,
					BreakRecordParserBean paramT, String paramString) {
				Utility.dismissProgressDialog();
				if (paramT != null) {
					// Only the first page entry's pageCount is read, so getPage() must hold at
					// least one element or get(0) throws.
					total = paramT.getPage().get(0)
							.getPageCount();
					list.addAll(paramT.getMsg());
				} else {
					// A failed request leaves the list unchanged; the error text is the callback's
					// message when present, otherwise the net_not_connect string.
					if (Utility.isNotNull(paramString)) {
						showToastShort(paramString);
					} else {
						showToastShort(getResources()
								.getString(R.string.net_not_connect));
					}
				}
				// Checked after success and failure alike, so an empty first page or a failed
				// first load shows the tip.
				if (list.size() == 0) {
					tip_tv.setVisibility(View.VISIBLE);
				} else {
					tip_tv.setVisibility(View.GONE);
				}
				if (mPullRefreshListView != null && mAdapter != null) {
					// Ends the pull-down animation started in onRefresh and redraws the list with
					// any appended items.
					mPullRefreshListView.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
				}

			}
		});
	}

}
