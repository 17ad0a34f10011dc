/*
 * Lists the courses the logged-in user has enrolled in, fetched through ServerUtil.SelectedClass
 * with the user's euid, and lets each course be cancelled. getData appends each response to the
 * list that the adapter shares, so pull-to-refresh empties the list first and then fetches again.
 * A row's cancel control asks for confirmation in a dialog and sends CancelSelectedClassOperate
 * with the course's Tss_ID. The row is removed when the server reports success.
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
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.SelectedClassParserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已报名课程
 */
public class SelectedClassesFragment extends BaseFragment {
	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	/**
	 * Shared with the adapter through setContent; every change here is followed by
	 * notifyDataSetChanged.
	 */
	private List<SelectedClassParserBean.SelectedClassItemParserBean> list;
	private TextView tip_tv;
	private int pageNum = 1;
	private int total;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.commonlistview_withoutline,
				container, false);
		initLostInfoUI(rootView);
		return rootView;
	}

	private void initLostInfoUI(View rootView) {
		tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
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
						// getData only appends, so the list is cleared here so that the courses
						// already shown are not added twice.
						list.removeAll(list);
						mAdapter.notifyDataSetChanged();
						getData();
					}
				});
		mAdapter = new CommonAdapter(getActivity(), 70);

		list = new ArrayList<SelectedClassParserBean.SelectedClassItemParserBean>();

		mAdapter.setContent(list);

		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						if (pageNum >= total) {
							Toast.makeText(getActivity(), "亲，已经到底了",
									Toast.LENGTH_SHORT).show();
						} else {
							pageNum++;
							getData();
						}
					}
				});

		// One dialog is built per view and reused for every cancel confirmation.
		final CustomDialog customDialog = new CustomDialog(getActivity());

		mAdapter.setOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The clicked view's tag holds the row index as text; for example, tag "2" selects
				// the third course in list.
				final int index = Integer.valueOf(v.getTag().toString());
				final SelectedClassParserBean.SelectedClassItemParserBean classItemParserBean = (SelectedClassParserBean.SelectedClassItemParserBean) mAdapter
						.getItem(index);

				customDialog.showNormalDialog("您确定要删除该门课程吗？", "确定", "放弃",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								customDialog.dismiss();
								// index and classItemParserBean are captured when the cancel
								// control is tapped, so the request and the later removal both
								// apply to that row.
								cancelSelected(index);
							}

							private void cancelSelected(final int index) {
								Utility.showProgressDialog(getActivity(),
										"正在处理...");
								ServerUtil
										.CancelSelectedClassOperate(
												getActivity(),
												classItemParserBean.getTss_ID(),
												new DataCallback<BaseParserBean>() {

													@Override
													public void processData(
															int paramInt,
															BaseParserBean paramObject,
															String paramString) {
														Utility.dismissProgressDialog();
														// A null response shows no message and leaves the
														// list unchanged.
														if (paramObject != null) {
															if (paramObject
																	.isResult()) {
																// Only a successful result removes the row, and the
																// server's message is shown whether or not it
																// succeeded.
																list.remove(index);
																mAdapter.notifyDataSetChanged();
															}
															showToastShort(paramObject
																	.getMsg());
														}
													}
												});
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								customDialog.dismiss();
							}
						});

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
		getData();

	}

	/**
	 * 获取数据
	 */
	private void getData() {
		Utility.showProgressDialog(getActivity(), "加载中...");
		// The request carries only the stored login's euid and no page number.
		ServerUtil.SelectedClass(getActivity(),
				Utility.getLoginParserBean(getActivity()).getEuid(),
				new DataCallback<SelectedClassParserBean>() {
					@Override
					public void processData(int paramInt,
							SelectedClassParserBean paramObject,
							String paramString) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							if (paramObject.getList() != null) {
								// New courses are appended to whatever list already holds, so any
								// caller that wants a fresh list clears it first.
								list.addAll(paramObject
										.getList());
							}

						} else {
							if (Utility.isNotNull(paramString)) {
								showToastShort(paramString);
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
						// The empty-data tip follows the list after success and failure alike, so
						// a failed refresh of an emptied list shows it.
						if (list.size() == 0) {
							tip_tv.setVisibility(View.VISIBLE);
						} else {
							tip_tv.setVisibility(View.GONE);
						}
						// The null checks guard the view and adapter fields before the refresh
						// indicator is stopped and the rows are redrawn.
						if (mPullRefreshListView != null
								&& mAdapter != null) {
							mPullRefreshListView.onRefreshComplete();
							mAdapter.notifyDataSetChanged();
						}
					}
				});
	}
}
