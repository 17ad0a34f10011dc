/*
 * Shows a paged, pull-to-refresh list of found-property notices from the server, ten rows per
 * request, with row buttons to delete a notice or mark it claimed. getData fetches page pageNum
 * and appends it to list, the same list the adapter displays. A pull-down resets to page 1 and
 * clears list first, and reaching the last row fetches the next page while pageNum is below total.
 * An empty personal selects adapter mode 30 with delete only; any other value selects mode 52 with
 * delete and claim buttons. Tapping a row opens the item's detail screen.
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
import com.alneren.wisdomtourbusiness.domains.LostAndFoundParser;
import com.alneren.wisdomtourbusiness.domains.LostAndFoundParser.LostAndFoundParserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 失物招领
 * 
 * 
 */
public class LostandFoundFragment extends BaseFragment {
	private PullToRefreshListView mPullRefreshListView;

	private CommonAdapter mAdapter;
	/**
	 * Next page to request, starting at 1; refresh resets it, and scrolling to the last row raises
	 * it by one.
	 */
	private int pageNum = 1;
	/**
	 * Held by the adapter through setContent; callbacks change it in place and then call
	 * notifyDataSetChanged.
	 */
	private List<LostAndFoundParserItem> list;
	private TextView tip_tv;
	/**
	 * Page count from the most recent successful reply, 0 before any; paging stops once pageNum
	 * reaches it.
	 */
	private int total;
	/**
	 * Filter value sent with each list request; empty means mode 30 and delete only.
	 */
	private final String personal;

	public LostandFoundFragment() {
		// Delegates with an empty personal, giving the general list.
		this("");
	}

	public LostandFoundFragment(String personal) {
		super();
		this.personal = personal;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View mainView = inflater
				.inflate(R.layout.common_listview, container, false);
		initLostandFoundUI(mainView);
		return mainView;
	}

	private void initLostandFoundUI(View mainView) {
		tip_tv = (TextView) mainView.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) mainView
				.findViewById(R.id.pull_refresh_list);
		// 设置刷新监听器，刷新执行方法
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Abbreviated current date and time set as the last-updated label, without
						// the leading newline used in the lost-notice list.
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// 更新“刷新标签”中的时间
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						// Clearing the rows and starting again at page 1 keeps a refresh from
						// appending duplicates of rows already shown.
						pageNum = 1;
						list.removeAll(list);
						mAdapter.notifyDataSetChanged();
						getData();
					}
				});

		// Empty personal gives mode 30 with one listener and null for the second; otherwise mode
		// 52 gets delete and claim listeners.
		if (Utility.isNull(personal)) {
			mAdapter = new CommonAdapter(getActivity(), 30);
			mAdapter.setTwoButtonOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Utility.getLoginParserBean(getActivity()) == null) {
						showToastShort("请重新登录！");
					} else {
						// The row index arrives as the button's tag text and is captured final for
						// use in the async callback.
						final int index = Integer.valueOf(v.getTag()
								.toString());
						LostAndFoundParserItem itemParser = (LostAndFoundParserItem) mAdapter
								.getItem(index);
						Utility.showProgressDialog(getActivity(),
								"正在处理,请稍后...");
						// Deletes by the item's id for the logged-in user's euid; login is checked
						// first, so getLoginParserBean is non-null here.
						ServerUtil.DelLostProperty(
								getActivity(),
								itemParser.getLp_Id(),
								Utility.getLoginParserBean(getActivity())
										.getEuid(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int paramInt,
											BaseParserBean paramObject,
											String paramString) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											// "0" is the success code; the row at the captured
											// index is dropped locally and the list redrawn.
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
											// Shows the server's message when present, otherwise
											// the generic network-failure text.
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
			mAdapter = new CommonAdapter(getActivity(), 52);
			mAdapter.setTwoButtonOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Utility.getLoginParserBean(getActivity()) == null) {
						showToastShort("请重新登录！");
					} else {
						final int index = Integer.valueOf(v.getTag()
								.toString());
						LostAndFoundParserItem itemParser = (LostAndFoundParserItem) mAdapter
								.getItem(index);
						Utility.showProgressDialog(getActivity(),
								"正在处理,请稍后...");
						ServerUtil.DelLostProperty(
								getActivity(),
								itemParser.getLp_Id(),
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
						LostAndFoundParserItem itemParser = (LostAndFoundParserItem) mAdapter
								.getItem(index);
						Utility.showProgressDialog(getActivity(),
								"正在处理,请稍后...");
						// Marks the notice claimed, offered only in the personal list.
						ServerUtil.DownLostPropertyClosed(
								getActivity(),
								itemParser.getLp_Id(),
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
												showToastShort("已领取成功！");
												// On success the item at that index gets close flag
												// "1" in place; no refetch happens.
												LostAndFoundParserItem itemParser = (LostAndFoundParserItem) mAdapter
														.getItem(index);
												itemParser
														.setLp_IsClose("1");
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

		// The list passed to the adapter is the one getData appends to, so both stay in step.
		list = new ArrayList<LostAndFoundParserItem>();
		mAdapter.setContent(list);

		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// For example, with total 2: at pageNum 1 it becomes 2 and page 2 is
						// appended; at pageNum 2 the toast shows instead.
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
				// Subtracting one maps the clicked position to list: position 3 opens list.get(2).
				// Source key 38 and the item's id are passed.
				startActivity(new Intent(getActivity(),
						CommonSecondActivity.class).putExtra(
						"KEY_FROM", 38).putExtra(
						"KEY_ID",
						list.get(position - 1).getLp_Id()));
			}
		});
		// First fetch runs after the adapter and listeners are set.
		getData();
	}

	/**
	 * Fetches page pageNum, size 10, filtered by personal; on reply it appends items, stores
	 * total, sets the empty tip and ends the refresh.
	 */
	private void getData() {
		Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.getLostFoundList(getActivity(), "", pageNum, 10, personal,
				new DataCallback<LostAndFoundParser>() {

					@Override
					public void processData(int paramInt,
							LostAndFoundParser paramObject, String paramString) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							// Reads the page count from the first page entry, then appends this
							// page's items after those already held.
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
						// The empty tip shows whenever list holds no rows, also after a failed
						// first load.
						if (list.size() == 0) {
							tip_tv.setVisibility(View.VISIBLE);
						} else {
							tip_tv.setVisibility(View.GONE);
						}
						// Ends the pull-down animation and redraws so the newly appended rows
						// appear.
						if (mPullRefreshListView != null && mAdapter != null) {
							mPullRefreshListView.onRefreshComplete();
							mAdapter.notifyDataSetChanged();
						}
					}
				});
	}
}
