/*
 * Shows the logged-in user's products in a pull-to-refresh list loaded ten per page, with two
 * buttons on each row that send a delete or a take-down request for that product. Every load goes
 * through getData, which appends the server's page to shop_list (the list given to the adapter)
 * and records the page count in total. Pulling down resets pageNum to 1 and clears the list before
 * reloading. Reaching the last row advances pageNum and appends the next page. Every request needs
 * a login bean and sends its Euid.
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
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;

import java.util.ArrayList;
import java.util.List;

public class MyProductFragment extends BaseFragment {
	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	private List<ProductsListParser.ProductsListItemParser> shop_list;
	/**
	 * Page number, starting at 1, that the next getData call requests; pull-to-refresh resets it
	 * to 1.
	 */
	private int pageNum = 1;
	/**
	 * Page count reported by the latest successful load; it stays 0 until one arrives.
	 */
	private int total;
	private TextView tip_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View myproductview = inflater.inflate(R.layout.common_listview,
				container, false);
		initMyProductFragment(myproductview);
		return myproductview;
	}

	/**
	 * 初始化我的产品页面
	 * 
	 * @param rootview
	 */
	private void initMyProductFragment(View rootview) {
		// Shown or hidden after each load, depending on whether shop_list holds any rows.
		tip_tv = (TextView) rootview.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) rootview
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("\n" + label);
						// pageNum is reset and the list emptied before fetching because getData
						// appends; without clearing, page 1 would be added after the rows already
						// shown.
						pageNum = 1;
						shop_list.removeAll(shop_list);
						mAdapter.notifyDataSetChanged();
						getData();
					}
				});
		mAdapter = new CommonAdapter(getActivity(), 51);
		shop_list = new ArrayList<ProductsListParser.ProductsListItemParser>();
		mAdapter.setContent(shop_list);

		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// With total 3, reaching the bottom loads page 2, then page 3, and after
						// that only shows the toast. Before any load has set total, 1 >= 0 also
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
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);

		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The offset of one skips a leading row that the list's position counts,
						// so position-1 indexes shop_list; the product's Fmi_Id is passed on as
						// KEY_ID.
						startActivity(new Intent(getActivity(), CommonSecondActivity.class)
								.putExtra("KEY_FROM", 65).putExtra("KEY_ID", shop_list.get(position-1).getFmi_Id()));
                    }
                });



		// Both listeners read the row index from the clicked button's tag, parsed from its string
		// form, so the adapter has to tag each button with its position; a request is sent only
		// while a login bean exists.
		mAdapter.setTwoButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { // 删除
				if ((Utility.getLoginParserBean(getActivity()) == null)) {
					showToastShort("请重新登录！");
				} else {
					final int index = Integer.valueOf(v.getTag().toString());
					ProductsListParser.ProductsListItemParser item = (ProductsListParser.ProductsListItemParser) mAdapter
							.getItem(index);
					Utility.showProgressDialog(getActivity(), "正在处理,请稍后...");
					ServerUtil.DelMyProduct(getActivity(), item.getFmi_Id(),
							Utility.getLoginParserBean(getActivity()).getEuid(), new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int paramInt,
								BaseParserBean paramObject, String paramString) {
							Utility.dismissProgressDialog();
							// A null result means no parsed reply: the callback's message is shown
							// if there is one, else the generic no-network string.
							if(paramObject != null) {
								// Error code "0" means success; the row is dropped from the local
								// list instead of the page being reloaded.
								if("0".equals(paramObject.getErrorCode())) {
									showToastShort("删除成功！");
									shop_list.remove(index);
									mAdapter.notifyDataSetChanged();
								}else{
									showToastShort(paramObject.getErrorMsg());
								}
							}else{
								if (Utility.isNotNull(paramString))
									showToastShort(paramString);
								else
									showToastShort(getResources().getString(
											R.string.net_not_connect));
						}

						}
					});
				
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) { // 下架
				if ((Utility.getLoginParserBean(getActivity()) == null)) {
					showToastShort("请重新登录！");
				} else {
					final int index = Integer.valueOf(v.getTag().toString());
					ProductsListParser.ProductsListItemParser item = (ProductsListParser.ProductsListItemParser) mAdapter
							.getItem(index);
					Utility.showProgressDialog(getActivity(), "正在处理,请稍后...");
					ServerUtil.DownMyProduct(getActivity(), item.getFmi_Id(),
							Utility.getLoginParserBean(getActivity()).getEuid(), new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int paramInt,
								BaseParserBean paramObject, String paramString) {
							Utility.dismissProgressDialog();
							if(paramObject != null) {
								if("0".equals(paramObject.getErrorCode())) {
									showToastShort("下架成功！");
									((ProductsListParser.ProductsListItemParser) mAdapter.getItem(index)).setFmi_IsClose("1");
									mAdapter.notifyDataSetChanged();
								}else{
									showToastShort(paramObject.getErrorMsg());
								}
							}else{
								if (Utility.isNotNull(paramString))
									showToastShort(paramString);
								else
									showToastShort(getResources().getString(
											R.string.net_not_connect));
						}

						}
					});
					
				}
			}
		});

		getData();

	}

	/**
	 * request data
	 */
	private void getData() {
		// Even without a login the refresh indicator is stopped, so a pull does not leave it
		// spinning.
		if ((Utility.getLoginParserBean(getActivity()) == null)) {
			showToastShort("请重新登录！");
			mPullRefreshListView.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
		} else {
			Utility.showProgressDialog(getActivity(), "加载中...");
			// Requests page pageNum with 10 rows per page; the other filters are sent empty or
			// zero.
			ServerUtil.GetSchoolFactoryList(getActivity(), "", "", pageNum,
					10, 0, 0, Utility.getLoginParserBean(
							getActivity()).getEuid(), new DataCallback<ProductsListParser>() {

						@Override
						public void processData(int paramInt,
								ProductsListParser paramObject,
								String paramString) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								// An empty page only shows a toast; its page count is still stored
								// and nothing is appended.
								if(paramObject.getList().size()==0){
									showToastShort("没有相关数据");
								}
								// Reads the page count from the first entry of the reply's page
								// list.
								total = paramObject.getPage().get(0).getPageCount();
								shop_list.addAll(paramObject.getList());
							}else{
								if (Utility.isNotNull(paramString))
									showToastShort(paramString);
								else
									showToastShort(getResources().getString(
											R.string.net_not_connect));
							}
							// Visibility follows the whole accumulated list, so an empty later
							// page keeps the earlier rows and leaves the tip hidden.
							if (shop_list.size() == 0) {
								tip_tv.setVisibility(View.VISIBLE);
							} else {
								tip_tv.setVisibility(View.GONE);
							}
						
								if (mPullRefreshListView != null
										&& mAdapter != null) {
									// Runs after success and failure alike, ending the refresh
									// state and redrawing the rows.
									mPullRefreshListView.onRefreshComplete();
									mAdapter.notifyDataSetChanged();
								}
							}
					});
		}

	}

}
