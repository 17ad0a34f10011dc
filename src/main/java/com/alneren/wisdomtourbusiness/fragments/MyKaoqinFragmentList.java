/*
 * Lists the logged-in user's own attendance records for one month. The user picks the month with a
 * picker or the previous and next arrows. Each choice is converted from its yyyy年MM月 label to
 * yyyyMM, stored in time, and followed by getData; pull-to-refresh reloads the same month. getData
 * checks for a login and requests records by month and euid. It then replaces the contents of the
 * list the adapter was given. An empty result swaps the list for the congratulatory tip text,
 * which is also toasted.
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
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.domains.MyKaoQinPaserBean;

import java.util.ArrayList;
import java.util.List;

public class MyKaoqinFragmentList extends BaseFragment {
	private List<MyKaoQinPaserBean.MyKaoQinItemPaserBean> list;

	/**
	 * Requested month as yyyyMM. It is set by the initial load and by every month callback before
	 * getData runs.
	 */
	private String time;

	private CommonAdapter mAdapter;
	private int total;
	private final int pageNum = 0;
	private PullToRefreshListView mPullRefreshListView;
	private TextView tiptv;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mykaoqin_list, container, false);
		initMyKaoqingList(view);
		return view;
	}

	/**
	 * Listeners are attached before the list, adapter and tip view are created. getData is first
	 * called at the end, once every field it touches is assigned.
	 */
	private void initMyKaoqingList(View view) {
		new CustomDialog(getActivity());

		final TextView time_tv = (TextView) view.findViewById(R.id.time_tv);

		inittimeSelectedView(view, false, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;

				showExitGameAlert(tv, new DataBack() {

					@Override
					public void getdataBack(Object obj) {

						// Converts the selected yyyy年MM月 label to millis and then to yyyyMM before
						// reloading.
						long longtime = Utility.getDefineDateTime(
								String.valueOf(obj), "yyyy年MM月");
						time = Utility.getDefineDateTime(longtime, "yyyyMM");

						getData();

					}

					@Override
					public void fail() {

					}
				});

			}
		});
		// Left arrow, for the previous month. The conversion and reload are the same as for the
		// picker.
		showtimeSelectedView_leftArrow(view, false, new DataBack() {

			@Override
			public void getdataBack(Object obj) {

				long longtime = Utility.getDefineDateTime(String.valueOf(obj),
						"yyyy年MM月");
				time = Utility.getDefineDateTime(longtime, "yyyyMM");
				getData();

			}

			@Override
			public void fail() {

			}
		});
		// Right arrow, for the next month. It is handled the same way.
		showtimeSelectedView_rightArrow(view, false, new DataBack() {

			@Override
			public void getdataBack(Object obj) {

				long longtime = Utility.getDefineDateTime(String.valueOf(obj),
						"yyyy年MM月");
				time = Utility.getDefineDateTime(longtime, "yyyyMM");
				getData();

			}

			@Override
			public void fail() {

			}
		});

		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);

		tiptv = (TextView) view.findViewById(R.id.tip_tv);
		// The same text is reused as the toast when a month comes back with no records.
		tiptv.setText("恭喜你，本月没有迟到，旷课等记录，请继续保持哟！");
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Shows the current date and time as the last-updated label on a new line,
						// then fetches again.
						String label = DateUtils.formatDateTime(
								getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("\n"+label);
						getData();

					}
				});
		// adapter item type
		mAdapter = new CommonAdapter(getActivity(), 45);
		// Shared with the adapter through setContent. getData refills this instance instead of
		// replacing it.
		list = new ArrayList<MyKaoQinPaserBean.MyKaoQinItemPaserBean>();
		mAdapter.setContent(list);
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						Toast.makeText(getActivity(), "亲，已经到底了",
								Toast.LENGTH_SHORT).show();

					}
				});
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);

		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}

		});

		// Loads whichever month time_tv displays when the view is created.
		String timestr = time_tv.getText().toString();
		long longtime = Utility.getDefineDateTime(timestr, "yyyy年MM月");
		time = Utility.getDefineDateTime(longtime, "yyyyMM");

		getData();

	}

	private void getData() {
		// With no login there is no request, but onRefreshComplete still ends any pull in
		// progress.
		if (Utility.getLoginParserBean(getActivity()) == null) {
			showToastShort("请重新登录！");
			if (mPullRefreshListView != null)
				mPullRefreshListView.onRefreshComplete();
		} else {
			Utility.showProgressDialog(getActivity(), "数据加载中...");
			// The tip stays hidden during loading and reappears only for an empty result.
			tiptv.setVisibility(View.GONE);
			ServerUtil.GetMyKaoQinList(getActivity(), time, Utility
					.getLoginParserBean(getActivity()).getEuid(),
					new DataCallback<MyKaoQinPaserBean>() {

						@Override
						public void processData(int paramInt,
								MyKaoQinPaserBean paramObject,
								String paramString) {
							Utility.dismissProgressDialog();
							// On a null response the server message or the no-network string is
							// toasted, and the current rows are left as they are.
							if (paramObject != null) {

								// Removes every element of the list from itself, leaving it empty
								// for the new results.
								list.removeAll(list);

								list.addAll(paramObject.getResult());
								if (list.size() == 0) {
									showToastShort(tiptv.getText().toString());
									mPullRefreshListView
											.setVisibility(View.GONE);
									tiptv.setVisibility(View.VISIBLE);
								} else {
									mPullRefreshListView
											.setVisibility(View.VISIBLE);
									tiptv.setVisibility(View.GONE);
								}

							} else {
								if (Utility.isNotNull(paramString)) {
									showToastShort(paramString);
								} else {
									showToastShort(getResources().getString(
											R.string.net_not_connect));
								}
							}
							// Called on every response, success or not, so the adapter matches the
							// list and the pull state is reset.
							mAdapter.notifyDataSetChanged();
							if (mPullRefreshListView != null)
								mPullRefreshListView.onRefreshComplete();

						}
					});
		}
	}
}
