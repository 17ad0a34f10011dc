/*
 * Lists the logged-in user's selected classes in a pull-to-refresh list. getData fetches the
 * user's classes by Euid and appends them to list, which is the list given to the adapter. It then
 * shows or hides the empty tip and ends the refresh state. Pulling down clears the list and resets
 * pageNum before fetching again, and loading starts once when the view is built.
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
import com.alneren.wisdomtourbusiness.domains.MySelectedClassParserBean;

import java.util.ArrayList;
import java.util.List;

public class MySelectClassesFragment extends BaseFragment{
	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	private List<MySelectedClassParserBean.MySelectedClassItemParserBean> list;
	private int pageNum = 1;
	private int total;
	private TextView tip_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View myselectclassesview=inflater.inflate(R.layout.commonlistview_withoutline, container, false);
		initMySelectClassesUI(myselectclassesview);
		return myselectclassesview;
	}

	/**
	 * 初始化我的课堂UI
	 * @param rootview
     */
	private void initMySelectClassesUI(View rootview)
	{
		// Stays hidden unless a load leaves list empty.
		tip_tv = (TextView)rootview.findViewById(R.id.tip_tv); 
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView)rootview.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"\n" + label);
				// Clearing before getData matters because getData appends; otherwise the same
				// classes would be listed twice.
				pageNum = 1;
				// removeAll with the list itself empties it in place, keeping the list object that
				// was passed to setContent.
				list.removeAll(list);
				mAdapter.notifyDataSetChanged();
				getData();
			}
		});
		// The adapter is built and given list before the first getData call, whose callback adds
		// to that list.
		mAdapter = new CommonAdapter(getActivity(), 81);
		list = new ArrayList<MySelectedClassParserBean.MySelectedClassItemParserBean>();
		mAdapter.setContent(list);
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// More is fetched only while pageNum is below total; otherwise a toast
						// says the end of the list is reached.
						if (pageNum >= total) {
							Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT)
									.show();
						} else {
							pageNum++;
							getData();
						}
					}
				});

		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);

		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
					}
				});

		getData();
	}

	/**
	 * 网络获取数据
	 */
	private void getData()
	{
		Utility.showProgressDialog(getActivity(), "加载中...");
		// Requires a login bean, whose Euid selects the classes; the second filter is sent empty.
		ServerUtil.MySelectedClass(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(), "",
				new DataCallback<MySelectedClassParserBean>() {
					@Override
					public void processData(int paramInt, MySelectedClassParserBean paramObject, String paramString) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							// A reply with a null list adds nothing but still reaches the tip and
							// refresh handling below.
							if(paramObject.getList()!=null){
								list.addAll(paramObject.getList());
							}
						} else {
							// With no parsed reply, the callback's message is shown if there is
							// one, else the no-network string.
							if (Utility.isNotNull(paramString))
								showToastShort(paramString);
							else
								showToastShort(getResources().getString(
										R.string.net_not_connect));
						}
						if (list.size() == 0) {
							tip_tv.setVisibility(View.VISIBLE);
						} else {
							tip_tv.setVisibility(View.GONE);
						}
						// Ends the refresh state after both success and failure.
						if (mPullRefreshListView != null
								&& mAdapter != null) {
							mPullRefreshListView.onRefreshComplete();
							mAdapter.notifyDataSetChanged();
						}

					}
				});
	}
}
