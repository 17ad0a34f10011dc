/*
 * Shows a paged, pull-to-refresh list of lost-item notices fetched from the server ten rows at a
 * time, with row buttons that delete a notice or mark it found. getData requests page pageNum and
 * appends the reply to list, which the adapter displays. Pulling down resets pageNum to 1 and
 * clears list before fetching, and reaching the last row advances pageNum until it reaches total.
 * Whether personal is empty chooses the adapter mode and the buttons: delete only when empty,
 * delete plus mark-found otherwise. Tapping a row opens a detail screen for that item's id.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.LostThingsParser;
import com.alneren.wisdomtourbusiness.domains.LostThingsParser.LostThingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻物启事
 * 
 * 
 */
public class LostInfoFragment extends BaseFragment {
	private PullToRefreshListView mPullRefreshListView;

	private CommonAdapter mAdapter;
	/**
	 * One-based page number sent with the next request; refresh sets it back to 1, and scrolling
	 * to the end increments it.
	 */
	private int pageNum = 1;
	/**
	 * The adapter shows this same instance through setContent, so every add or remove here must be
	 * followed by notifyDataSetChanged.
	 */
	private List<LostThingItem> list;
	private TextView tip_tv;
	/**
	 * Page count from the latest successful reply; it stays 0 until one arrives, so reaching the
	 * end before then only shows the end-of-list toast, because 1 >= 0.
	 */
	private int total;
	/**
	 * Sent to the server as a list filter; when empty it also selects adapter mode 31 with only a
	 * delete button.
	 */
	private final String personal;

	public LostInfoFragment() {
		// The no-argument form uses an empty personal, which gives the non-personal list and its
		// buttons.
		this("");
	}

	public LostInfoFragment(String personal) {
		super();
		this.personal = personal;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View mainView = inflater
				.inflate(R.layout.common_listview, container, false);
		initLostInfoUI(mainView);
		return mainView;
	}

	private void initLostInfoUI(View mainView) {
		tip_tv = (TextView) mainView.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) mainView
				.findViewById(R.id.pull_refresh_list);
		// 设置刷新监听器，刷新执行方法
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Current date and time, abbreviated, shown as the last-updated label; the
						// leading newline puts it on its own line.
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// 更新“刷新标签”中的时间
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("\n" + label);
						// Reset to page 1 and empty the rows before fetching, so the fresh first
						// page replaces the old rows instead of being appended to them.
						pageNum = 1;
						list.removeAll(list);
						mAdapter.notifyDataSetChanged();
						getData();
					}
				});

		// Empty personal gives mode 31 and a null second listener; otherwise mode 53 gets both
		// delete and mark-found listeners.
		if (Utility.isNull(personal)) {
			mAdapter = new CommonAdapter(getActivity(), 31);
			mAdapter.setTwoButtonOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Utility.getLoginParserBean(getActivity()) == null) {
						showToastShort("请重新登录！");
					} else {
						// The button tag holds the row index as text; it is held final so the
						// callback acts on the same position.
						final int index = Integer.valueOf(v.getTag()
								.toString());
						LostThingItem itemParser = (LostThingItem) mAdapter
								.getItem(index);
						Utility.showProgressDialog(getActivity(),
								"正在处理,请稍后...");
						// Sends the item id and the logged-in user's euid; the progress dialog
						// stays up until the callback dismisses it.
						ServerUtil.DelLostThing(
								getActivity(),
								itemParser.getLt_Id(),
								Utility.getLoginParserBean(getActivity())
										.getEuid(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int paramInt,
											BaseParserBean paramObject,
											String paramString) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											// Error code "0" marks success; the row is removed
											// locally rather than by reloading the page.
											if ("0".equals(paramObject
													.getErrorCode())) {
												showToastShort("删除成功！");
												list.remove(index);
												mAdapter.notifyDataSetChanged();
											} else {
												showToastShort(paramObject
														.getErrorMsg());
											}
										} else {
											// Failure message order: the server's string when
											// non-empty, otherwise the net_not_connect resource
											// text.
											if (Utility.isNotNull(paramString)) {
												showToastShort(paramString);
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					}
				}
			}, null);
		} else {
			mAdapter = new CommonAdapter(getActivity(), 53);
			mAdapter.setTwoButtonOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Utility.getLoginParserBean(getActivity()) == null) {
						showToastShort("请重新登录！");
					} else {
						final int index = Integer.valueOf(v.getTag()
								.toString());
						LostThingItem itemParser = (LostThingItem) mAdapter
								.getItem(index);
						Utility.showProgressDialog(getActivity(),
								"正在处理,请稍后...");
						ServerUtil.DelLostThing(
								getActivity(),
								itemParser.getLt_Id(),
								Utility.getLoginParserBean(getActivity())
										.getEuid(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int paramInt,
											BaseParserBean paramObject,
											String paramString) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if ("0".equals(paramObject
													.getErrorCode())) {
												showToastShort("删除成功！");
												list.remove(index);
												mAdapter.notifyDataSetChanged();
											} else {
												showToastShort(paramObject
														.getErrorMsg());
											}
										} else {
											if (Utility.isNotNull(paramString)) {
												showToastShort(paramString);
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					}
				}
			}, new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Utility.getLoginParserBean(getActivity()) == null) {
						showToastShort("请重新登录！");
					} else {
						final int index = Integer.valueOf(v.getTag()
								.toString());
						LostThingItem itemParser = (LostThingItem) mAdapter
								.getItem(index);
						Utility.showProgressDialog(getActivity(),
								"正在处理,请稍后...");
						// Marks the notice as found, for the personal list only.
						ServerUtil.DownLostThing(
								getActivity(),
								itemParser.getLt_Id(),
								Utility.getLoginParserBean(getActivity())
										.getEuid(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int paramInt,
											BaseParserBean paramObject,
											String paramString) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if ("0".equals(paramObject
													.getErrorCode())) {
												showToastShort("已寻回成功！");
												// On success the item is read again at the same
												// index and its close flag is set to "1"; only local
												// state changes, and the redraw shows it.
												LostThingItem itemParser = (LostThingItem) mAdapter
														.getItem(index);
												itemParser
														.setLt_IsClose("1");
												mAdapter.notifyDataSetChanged();
											} else {
												showToastShort(paramObject
														.getErrorMsg());
											}
										} else {
											if (Utility.isNotNull(paramString)) {
												showToastShort(paramString);
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					}
				}
			});
		}

		// Created after the adapter and handed to it, so the adapter, refresh, paging and delete
		// callbacks all share this one list.
		list = new ArrayList<LostThingItem>();
		mAdapter.setContent(list);

		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// With total 3: at pageNum 3 only the toast shows; at pageNum 2 it becomes
						// 3 and page 3 is appended.
						if (pageNum >= total) {
							Toast.makeText(getActivity(), "亲，已经到底了",
									Toast.LENGTH_SHORT).show();
						} else {
							pageNum = pageNum + 1;
							getData();
						}
					}
				});

		ListView actualListView = mPullRefreshListView.getRefreshableView();

		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				// Position is shifted down by one before indexing list: a click at position 1
				// opens list.get(0). Source key 39 and the item id go to the detail screen.
				startActivity(new Intent(getActivity(),
						CommonSecondActivity.class).putExtra(
						"KEY_FROM", 39).putExtra(
						"KEY_ID",
						list.get(position - 1).getLt_Id()));
			}
		});
		// Initial load of page 1 once the views and listeners are in place.
		getData();
	}

	/**
	 * Requests page pageNum with page size 10 and the personal filter; the callback appends rows,
	 * updates total, toggles the empty tip and ends the pull indicator.
	 */
	private void getData() {
		Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.getLostInfoList(getActivity(), "", pageNum, 10, personal,
				new DataCallback<LostThingsParser>() {

					@Override
					public void processData(int paramInt,
							LostThingsParser paramObject, String paramString) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							// Page count is taken from the first page entry; new items are
							// appended, so pages accumulate in scroll order.
							total = paramObject.getPage().get(0).getPageCount();
							list.addAll(paramObject.getList());
						} else {
							if (Utility.isNotNull(paramString)) {
								showToastShort(paramString);
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
						// The tip shows whenever no rows are held, including after a failed first
						// load.
						if (list.size() == 0) {
							tip_tv.setVisibility(View.VISIBLE);
						} else {
							tip_tv.setVisibility(View.GONE);
						}
						// onRefreshComplete hides the pull-down indicator, and notify redraws the
						// rows that were just added.
						if (mPullRefreshListView != null && mAdapter != null) {
							mPullRefreshListView.onRefreshComplete();
							mAdapter.notifyDataSetChanged();
						}
					}
				});
	}
}
