/*
 * Shows one user's attendance records for a chosen month in a pull-to-refresh list.
 * initMyKaoqinList builds the view once; a month picker and left and right arrows each turn the
 * picked label into a yyyyMM value stored in time and then call getData, and a pull-down refresh
 * calls getData too. getData needs a logged-in user and fetches records for time and that user's
 * euid. It then refills the list the adapter shows. An empty result hides the list and shows the
 * tip text instead.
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
import com.alneren.wisdomtourbusiness.domains.MyClassKaoQinPaserBean;

import java.util.ArrayList;
import java.util.List;

public class MyClassKaoqinFragmentList extends BaseFragment {
	private List<MyClassKaoQinPaserBean.MyClassKaoQinItemPaserBean> list;

	/**
	 * Month sent to the server, in yyyyMM form. Every callback below writes it before calling
	 * getData, so a reload always uses the latest choice.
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
	 * The order matters here. Callbacks are registered first, then the list, tip and adapter are
	 * built. Only after that is the first month read and loaded, so getData finds tiptv, list and
	 * mAdapter already set.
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

						// The picker hands back a label in yyyy年MM月 form. It is parsed to epoch
						// millis and re-formatted as yyyyMM, the form getData sends to the server.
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
		// Previous-month arrow. It uses the same label-to-yyyyMM conversion as the picker and then
		// reloads.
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
		// Next-month arrow. It uses the same conversion and reload as the left arrow.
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

		// This text is also the message toasted in getData when the server returns no records.
		tiptv.setText("本班没有人迟到，旷课等记录！");
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Stamps the pull header with the current date and time, after a leading
						// newline, and then reloads the same month.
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
		mAdapter = new CommonAdapter(getActivity(), 86);
		// This is the instance passed to setContent. getData clears and refills this same list
		// rather than assigning a new one.
		list = new ArrayList<MyClassKaoQinPaserBean.MyClassKaoQinItemPaserBean>();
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

		// The first load uses whatever month time_tv shows when the layout is inflated.
		String timestr = time_tv.getText().toString();
		long longtime = Utility.getDefineDateTime(timestr, "yyyy年MM月");
		time = Utility.getDefineDateTime(longtime, "yyyyMM");

		getData();

	}

	private void getData() {
		// With no login bean no request is sent. The refresh indicator is still stopped so a pull
		// gesture does not stay spinning.
		if (Utility.getLoginParserBean(getActivity()) == null) {
			showToastShort("请重新登录！");
			if (mPullRefreshListView != null)
				mPullRefreshListView.onRefreshComplete();
		} else {
			Utility.showProgressDialog(getActivity(), "数据加载中...");
			// The tip is hidden while loading and shown again only if the response is empty.
			tiptv.setVisibility(View.GONE);
			ServerUtil.GetMyClassKaoQinList(getActivity(), time, Utility
					.getLoginParserBean(getActivity()).getEuid(),
					new DataCallback<MyClassKaoQinPaserBean>() {

						@Override
						public void processData(int paramInt,
								MyClassKaoQinPaserBean paramObject,
								String paramString) {
							Utility.dismissProgressDialog();
							// A null bean counts as failure. The server message is toasted if
							// there is one, otherwise the no-network string, and the old rows stay
							// in the list.
							if (paramObject != null) {

								// Empties the list in place by removing all of its own elements.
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
							// Runs after both success and failure, so the adapter reflects the
							// list and the pull state is reset.
							mAdapter.notifyDataSetChanged();
							if (mPullRefreshListView != null)
								mPullRefreshListView.onRefreshComplete();

						}
					});
		}
	}
}
