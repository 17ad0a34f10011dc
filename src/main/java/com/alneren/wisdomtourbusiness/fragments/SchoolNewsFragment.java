/*
 * Shows a paged, pull-to-refresh list of news items for one category id (catory), fetched through
 * ServerUtil.GetNews. Pull-to-refresh resets pageNum to 1 and reloads. Reaching the last row loads
 * the next page until pageNum reaches the page count from the server. getData merges each response
 * into the list that the adapter shares, and tapping a row opens CommonSecondActivity with that
 * item's link and id. The list and the flag set in onPause outlive a view re-creation, so a
 * returning view shows the items it already holds instead of fetching again.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.alneren.wisdomtourbusiness.domains.NewsParserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校内资讯fragment
 */
public class SchoolNewsFragment extends Fragment {
	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	/**
	 * Created only when null, so it is kept across view re-creations; the adapter holds this same
	 * instance, so changes here appear after notifyDataSetChanged.
	 */
	private List<NewsParserBean.NewParserItem> list;
	private TextView tip_tv;
	/**
	 * Page index sent with each request, starting at 1; total holds the page count from the last
	 * response.
	 */
	private int pageNum = 1;
	private int total;
	private static final String TAG = "NetUtil";
	/**
	 * Category id passed to GetNews; the value 837 also selects a different adapter layout.
	 */
	public int catory = 804;

	public SchoolNewsFragment() {
	}

	public SchoolNewsFragment(int catory) {
		this.catory = catory;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.common_listview, container,
				false);
		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);

		tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								"\n" + label);
						pageNum = 1;
						getData();
					}
				});
		// The adapter's second argument picks its row layout: category 837 uses 62 and every other
		// category uses 5.
		if (catory == 837) {
			mAdapter = new CommonAdapter(getActivity(), 62);

		} else {

			mAdapter = new CommonAdapter(getActivity(), 5);
		}

		if (list == null) {
			list = new ArrayList<NewsParserBean.NewParserItem>();
		}

		mAdapter.setContent(list);

		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Example: with total 3, reaching the end on page 2 moves to page 3 and
						// fetches it, while on page 3 only the end-of-list toast shows. Before any
						// response total is 0, so no further page is requested.
						if (pageNum >= total) {
							Toast.makeText(getActivity(), "亲，已经到底了",
									Toast.LENGTH_SHORT).show();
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position counts a header row ahead of the news items, so position - 1
				// is the index into list.
				startActivity(new Intent(getActivity(),
						CommonSecondActivity.class)
						.putExtra("KEY_FROM", 6)
						.putExtra("KEY_URL",
								list.get(position - 1).getLink())
						.putExtra("KEY_ID", list.get(position - 1).getId()));
			}
		});
		// 刚开始打开的时候执行,之前的时候切换fragment正执行一次
		if (!flag) {
			flag = false;
			// On the first view creation flag is still false because onPause has not run yet, so
			// the first page is fetched.
			getData();
		} else {
			// A re-created view reuses the items already loaded and only sets the empty-data tip
			// to match them.
			if (list.size() == 0) {
				tip_tv.setVisibility(View.VISIBLE);
			} else {
				tip_tv.setVisibility(View.GONE);
			}
		}

		return rootView;
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.GetNews(getActivity(), catory, pageNum,
				new DataCallback<NewsParserBean>() {

					@Override
					public void processData(int paramInt,
							NewsParserBean paramObject, String paramString) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							// Page 1 replaces the list, which is what a refresh needs; later pages
							// are appended after the items already shown.
							if (pageNum == 1) {
								list.removeAll(list);
							}
							total = paramObject.getTotalpage();
							if (paramObject.getData() != null) {
								list.addAll(paramObject.getData());
							}
							if (list.size() == 0) {
								tip_tv.setVisibility(View.VISIBLE);
							} else {
								tip_tv.setVisibility(View.GONE);
							}

						} else {
							// The fragment may be detached by the time the response arrives, and
							// the toast needs an Activity.
							if (getActivity() != null) {
								if (Utility.isNotNull(paramString)) {
									Toast.makeText(getActivity(),
											paramString, Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(
											getActivity(),
											getResources().getString(
													R.string.net_not_connect),
											Toast.LENGTH_SHORT).show();
								}
							}
						}
						// Runs on success and failure alike, so the refresh indicator always stops
						// and the adapter redraws.
						mPullRefreshListView.onRefreshComplete();
						mAdapter.notifyDataSetChanged();
					}
				});
	}

	private boolean flag = false;

	@Override
	public void onPause() {
		// Records that the view has been shown, so the next onCreateView skips the fetch.
		flag = true;
		super.onPause();
	}

}
