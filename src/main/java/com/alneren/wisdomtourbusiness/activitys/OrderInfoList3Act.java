/*
 * Shows one paged list of today's orders, requested with status "2" and narrowed by a goods
 * category chosen from a radio row. Pulling down or picking a category clears mData and reloads
 * the PageListView, whose page callback calls dataLoad; the first page goes through
 * dataLoadByDelay instead. Each GetStoreOrderList response sends its three totals to the frame
 * registered as "OrderInfoList_Today_FrameAg", rebuilds the category entries with an "all" entry
 * first, builds or relabels the radio buttons, and hands the order rows to the list. itemid and
 * the two dates are shared between the selection listener and the request.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetStoreOrderList;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.OrderInfoAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderInfoList3Act extends MActivity {
	private PullReloadView prv;
	PageListView lv;
	/**
	 * Page number copied from the PageListView callback and sent as pageindex.
	 */
	private int mPage = 1;
	/**
	 * Stays true until the first page request, so only that request goes through dataLoadByDelay.
	 */
	private boolean loaddelay = true;

	OrderInfoAdapter adp;
	private RadioGroup fillline;
	private ArrayList<Map<String, Object>> mData;
	/**
	 * Category entries: the entry at index i belongs to the radio button with id 8989000 + i, and
	 * index 0 is always the "all" entry from addFirstCategory.
	 */
	private ArrayList<Map<String, Object>> mData_cate;

	/**
	 * Goods id of the checked category, sent as goodsID; the "all" entry sets it back to empty.
	 */
	String itemid = "";

	String startDate = "";
	String endDate = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.orderinfolist);
		setId("OrderInfoList3Act");
		lv=(PageListView)findViewById(R.id.listview);
		
		fillline = (RadioGroup) findViewById(R.id.group);
		mData = new ArrayList<Map<String, Object>>();
		mData_cate = new ArrayList<Map<String, Object>>();

		// Both dates are set once to today and never change here, so every request covers a single
		// day.
		startDate = time();
		endDate = startDate;

		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (mData.size() > 0) {
					mData.clear();
				}
				lv.reload();
			}
		});
		
		lv.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				mPage=page;		
				if (loaddelay) {
					dataLoadByDelay(null);
					loaddelay = false;
				} else {
					dataLoad();
				}
			}
		});
		// Starting at page 1 fires the page callback for the first load.
		lv.start(1);

	
	}

	/**
	 * 每次设置数据都这里添加全部的类项
	 */
	private void addFirstCategory() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("itemid", "");
		map.put("title", "全部");
		map.put("SaleCount", "");
		mData_cate.add(map);
	}

	@SuppressLint("NewApi")
	private void setCategoryData() {
		for (int i = 0; i < mData_cate.size(); i++) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.item_sort_radio, null);
			if (view instanceof RadioButton) {
				RadioButton radio = (RadioButton) view;
				// The fixed offset lets the listener get the index back, e.g. id 8989002 gives
				// entry 2.
				radio.setId(8989000 + i);
				// The first button is checked and shows only its title; the others show
				// "title(SaleCount)", e.g. a count of 5 gives "title(5)".
				if (i == 0) {
					radio.setChecked(true);
					radio.setText((String) mData_cate.get(i).get("title"));
				} else {
					radio.setChecked(false);
					radio.setText((String) mData_cate.get(i).get("title") + "("
							+ (String) mData_cate.get(i).get("SaleCount") + ")");
				}
			}
			// The view is added even when the layout is not a RadioButton, so child positions keep
			// matching entry indexes.
			fillline.addView(view, fillline.getChildCount());
		}
		fillline
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Ids below the offset give a negative index and are ignored.
						int i = checkedId - 8989000;
						if (i >= 0) {
							itemid = (String) mData_cate.get(i).get("itemid");

							if (mData.size() > 0) {
								mData.clear();
							}
							lv.reload();
						}
					}
				});
	}

	/**
	 * Relabels existing buttons, removing or adding buttons at the end so there is one per entry.
	 * Index 0 is skipped because 全部 shows no count. This assumes mData_cate still has the order it
	 * had when the buttons were built.
	 */
	public void ChangeCategoryData() {
		while (fillline.getChildCount() > mData_cate.size()) {
			fillline.removeViewAt(fillline.getChildCount() - 1);
		}
		for (int i = 1; i < mData_cate.size(); i++) {
			RadioButton rbt = (RadioButton) fillline.getChildAt(i);
			if (rbt == null) {
				rbt = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_sort_radio, null);
				rbt.setId(8989000 + i);
				rbt.setChecked(false);
				fillline.addView(rbt, fillline.getChildCount());
			}
			rbt.setText((String) mData_cate.get(i).get("title") + "("
					+ (String) mData_cate.get(i).get("SaleCount") + ")");
		}
	}

	/**
	 * Formats the current date as yyyy-MM-dd in the device's default time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	public String time() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(d);
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		// Type 1 comes from the parent frame's refresh message and reloads from page 1; type 2
		// opens the details screen for the order number passed in obj.
		if (type == 1) {
			if (mData.size() > 0) {
				mData.clear();
			}
			lv.reload();

		} else if (type == 2) {
			Intent i = new Intent();
			i.putExtra("orderNum", (String) obj);
			i.putExtra("flag", "2");
			i.setClass(this, OrderDetailsAct.class);
			this.startActivity(i);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// A response with no parsed body adds no rows but still reaches refreshComplete below.
		if (son.build == null) {
		} else {
			if (son.mgetmethod.equals("GetStoreOrderList")) {
				// The three totals go as message 4 to the first handler registered under
				// "OrderInfoList_Today_FrameAg", in the order total, unused, used.
				Data_GetStoreOrderList data = (Data_GetStoreOrderList) son.build;

				((MHandler) Frame.HANDLES.get("OrderInfoList_Today_FrameAg").get(0))
						.sent(4, new String[] { data.TotalCount,
								data.UnUsedCount, data.UsedCount });

				// A fresh list per response, so mData and the adapter below hold only this page's
				// rows.
				mData = new ArrayList<Map<String, Object>>();

				// The categories are rebuilt on every response so that the "all" entry stays at
				// index 0 and the indexes line up with the buttons.
				mData_cate = new ArrayList<Map<String, Object>>();
				addFirstCategory();

				for (int i = 0; i < data.goodslist.size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("itemid", data.goodslist.get(i).Goods_ID);
					map.put("title", data.goodslist.get(i).Goods_Name);
					map.put("SaleCount", data.goodslist.get(i).SaleCount);
					mData_cate.add(map);
				}
				// Buttons are built on the first response. Later responses change their labels and
				// add or remove buttons at the end.
				if (fillline.getChildCount() == 0) {
					setCategoryData();
				} else {
					ChangeCategoryData();
				}

				for (int i = 0; i < data.list.size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("title", data.list.get(i).Goods_Name);
					map.put("img", data.list.get(i).Goods_Thumb);
					map.put("price", data.list.get(i).Order_TotalPrice);
					map.put("date", data.list.get(i).Meals_Date);
					
					map.put("euid", data.list.get(i).Order_UserEuid);
					map.put("name", data.list.get(i).Order_UserName);
					map.put("phone", data.list.get(i).Order_UserPhone);
					
			
					map.put("order_state",data.list.get(i).Order_UseState);
					map.put("orderNum",data.list.get(i).Order_Num);
					
					mData.add(map);
				}

				adp = new OrderInfoAdapter(this, mData, "OrderInfoList3Act");
				lv.addData(adp);

				// A short page ends paging: with F.Per_Page at 10, a response with 7 rows calls
				// endPage.
				if (data.list.size() < F.Per_Page) {
					lv.endPage();
				}

			}
		}
		// Runs for every response, including those with no body, so the pull indicator always
		// stops.
		prv.refreshComplete();
	}
	@Override
	public void dataLoad(int... types) {

		// Sends the page index, page size, the logged-in user's euid, status "2", the one-day
		// range and the selected goods id.
		loadData(new Updateone2jsonc("GetStoreOrderList", new String[][] {
				{ "pageindex", mPage + "" }, { "pagesize", F.Per_Page + "" },
				{ "euid", Utility.getLoginParserBean(OrderInfoList3Act.this).getEuid() },
				{ "status", "2" }, { "startDate", startDate },
				{ "endDate", endDate }, { "goodsID", itemid } }));

	}
}
