/*
 * Shows a pull-to-refresh list of yellow-page entries, and tapping an entry dials its phone
 * number. onCreateView inflates the list layout and hands it to initServiceTelUI. That method
 * wires the pull-down, end-of-list and item-click listeners and starts the first load. getData
 * empties the shared list in place, refills it from the server reply and notifies the adapter, so
 * the list and the adapter must stay the same objects.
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageContentParser;

import java.util.ArrayList;
import java.util.List;

public class ServiceTelFragment extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	private List<SchoolYellowPageContentParser.SchoolYellowPageContentItemParser> list;
	/**
	 * Page counter: a pull-down resets it to 1 and reaching the last row adds one while it is
	 * below total.
	 */
	private int pageNum = 1;
	/**
	 * Page limit that onLastItemVisible checks; once pageNum reaches it, reaching the end only
	 * shows a toast.
	 */
	private int total;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.common_listview, container, false);

		initServiceTelUI(rootView);

		return rootView;
	}

	private void initServiceTelUI(View rootView) {
		// 下拉刷新
		mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stamps the pull header with the current date and time in abbreviated form; the
				// leading newline puts it on its own line.
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + label);
				/** 从第一页重新加载数据 */
				pageNum = 1;
				getData();
			}
		});

		mAdapter = new CommonAdapter(getActivity(), 19);
		list = new ArrayList<>();
		// getData clears and refills this same list object and then notifies the adapter, so it
		// must not be swapped for a new list.
		mAdapter.setContent(list);
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// At or past the page limit only a toast is shown; below it, the next page number
				// is taken and a load is started.
				if (pageNum >= total) {
					Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
				} else {
					pageNum++;
					getData();
				}
			}
		});

		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions run one ahead of the adapter, so position - 1 gives the adapter
				// index; a tap at position 1 reads item 0.
				SchoolYellowPageContentParser.SchoolYellowPageContentItemParser contentItemParser = (SchoolYellowPageContentParser.SchoolYellowPageContentItemParser) mAdapter.getItem(position - 1);
				Utility.Call(getActivity(), contentItemParser.getSyp_Tel());
			}
		});

		// The first load runs as soon as the listeners and adapter are in place.
		getData();
	}

	/**
	 * Always asks for page 1 with an empty first argument, then rebuilds the whole list from the
	 * reply.
	 */
	private void getData() {
		ServerUtil.GetYellowPagesContentList(getActivity(), "", 1, new DataCallback<SchoolYellowPageContentParser>() {
			@Override
			public void processData(int paramInt, SchoolYellowPageContentParser paramObject, String strMsg) {
				// Clearing happens before the null check, so a failed load also leaves the list
				// empty.
				list.removeAll(list);
				if (paramObject != null) {
					list.addAll(paramObject.getResult());
				} else if (getActivity() != null) {
					if (Utility.isNotNull(strMsg)) {
						showToastShort(strMsg);
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}

				// Stops the refresh spinner on success and failure alike, then redraws the rows.
				mPullRefreshListView.onRefreshComplete();

				mAdapter.notifyDataSetChanged();
			}
		});
	}

}
