/*
 * Lists the store's orders for the current day, page by page, under a row of goods tabs that
 * filter the list. The PageListView passes each page number to the PageRun, which stores it in
 * mPage and sends the request. The first request goes through dataLoadByDelay and later ones
 * through dataLoad. dataLoad builds the GetStoreOrderList parameters from mPage, the login euid,
 * the date range and the selected tab's itemid, with no status filter. disposeMessage passes the
 * three order counts to another screen's handler, rebuilds the tab data, builds or relabels the
 * tabs, and appends the page's orders to the list as a new OrderInfoAdapter.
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

public class OrderInfoList1Act extends MActivity {
	PageListView lv;
	OrderInfoAdapter adp;
	private ArrayList<Map<String, Object>> mData;// 商品
	private ArrayList<Map<String, Object>> mData_cate;
	private PullReloadView prv;
	private int mPage =1;
	/**
	 * True only until the first PageRun call.
	 */
	private boolean loaddelay =true;// 首次加载时延时加载
	
	private RadioGroup fillline;
	/**
	 * Sent as goodsID. The empty string belongs to the first, all-goods tab added by
	 * addFirstCategory.
	 */
	String itemid = ""; // 选择的分类ID
	String startDate ="";
	String endDate = "";
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.orderinfolist);
		setId("OrderInfoList1Act");
		lv = (PageListView) findViewById(R.id.listview);
		fillline = (RadioGroup) findViewById(R.id.group);
		mData = new ArrayList<Map<String, Object>>();
		mData_cate = new ArrayList<Map<String, Object>>();//分类
		
		// Start and end are the same date, so each request covers one day. The date is fixed when
		// the screen is created and is not updated on refresh.
		startDate = time();
		endDate = startDate;
		
		prv = (PullReloadView) findViewById(R.id.pullReloadView);// 刷新
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Drops the current rows before lv.reload asks for pages again.
				if(mData.size()>0){
					mData.clear();
				}
				lv.reload();
			}
		});
		
		lv.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// Stored before sending because dataLoad reads the page index from this field, not
				// from the argument.
				mPage = page;
				
				if(loaddelay){
					dataLoadByDelay(null);
					loaddelay = false;
				}else{
					dataLoad();
				}
			}
		});
		lv.start(1);
	}

	/**
	 * 增加第一项
	 */
	private void addFirstCategory() {
		// Always index 0 of mData_cate, because disposeMessage calls this before adding any goods.
		// Its empty itemid and SaleCount make the first tab unfiltered and leave its label without
		// a count.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("itemid", "");
		map.put("title", "全部");
		map.put("SaleCount", "");
		mData_cate.add(map);
	}

	/**
	 * 分类数据
	 */
	@SuppressLint("NewApi")
	private void setCategoryData() {
		for (int i = 0; i < mData_cate.size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_sort_radio, null);
			// Only a RadioButton gets an id, a label and a checked state, but the inflated view is
			// added to the group either way.
			if (view instanceof RadioButton) {
				RadioButton radio = (RadioButton) view;
				// A tab's id is the base plus its list index. For example, the third tab gets
				// 8989002, and the listener below subtracts the base to get index 2 back.
				radio.setId(8989000 + i);
				if (i == 0) {
					radio.setChecked(true);
					radio.setText((String) mData_cate.get(i).get("title"));
				} else {
					radio.setChecked(false);
					radio.setText((String) mData_cate.get(i).get("title") + "("
							+ (String) mData_cate.get(i).get("SaleCount") + ")");
				}
			}
			fillline.addView(view, fillline.getChildCount());
		}
		// 监听
		fillline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int i = checkedId - 8989000;
						// Ids below the base give a negative index and are ignored, as are tabs left
						// over from a longer goods list.
						if (i >= 0 && i < mData_cate.size()) {
							itemid = (String) mData_cate.get(i).get("itemid");
								if(mData.size()>0){
									mData.clear();
								}
								lv.reload();
							
						}
					}
				});
	}

	/**
	 * 修改分类的标题和数量
	 */
	public void ChangeCategoryData() {
		// Starts at 1 because the "all" tab has no count. This assumes the goods list keeps the
		// same order as when the tabs were built; goods beyond the built tabs are not shown.
		for (int i = 1; i < mData_cate.size() && i < fillline.getChildCount(); i++) {
			RadioButton rbt = (RadioButton) fillline.getChildAt(i);
			rbt.setText((String) mData_cate.get(i).get("title") + "("
					+ (String) mData_cate.get(i).get("SaleCount") + ")");
		}
	}

	@SuppressLint("SimpleDateFormat")
	public String time(){
		// Formats the device's current date in its default time zone as year-month-day, the form
		// sent as startDate and endDate.
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(d);
	}
	
	/**
	 * @param _what
	 * 			1: 刷新列表, 2: 打开订单详情
	 * @param _Msg
	 * 			订单号
	 */
	@Override
	public void disposeMsg(int _what, Object _Msg)
	{
			if(_what == 1)
			{
				if(mData.size()>0){
					mData.clear();
				}
				lv.reload();
			}else if(_what == 2)
			{
				Intent i=new Intent();
				// The order number arrives as _Msg and becomes the orderNum extra that
				// OrderDetailsAct reads in create.
				i.putExtra("orderNum", (String)_Msg);
				i.putExtra("flag", "2");
				i.setClass(OrderInfoList1Act.this, OrderDetailsAct.class);
				startActivity(i);
			}
	}
	
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		if(son.build!=null&&son.mgetmethod.equals("GetStoreOrderList")){
			Data_GetStoreOrderList data =(Data_GetStoreOrderList)son.build;
			// Sends message 4 to the first handler registered under this id. The string array
			// holds the total, unused and used counts, in that order.
			MHandler hand = (MHandler) Frame.HANDLES.get("OrderInfoList_Today_FrameAg").get(0);
			hand.sent(4, new String[]{data.TotalCount,data.UnUsedCount,data.UsedCount});//今日 TotalCount 
			
			// Both lists are replaced rather than cleared on every response. The adapter built
			// below therefore holds only this page's orders, and the tab listener reads the newest
			// goods list.
			mData = new ArrayList<Map<String, Object>>();
			mData_cate = new ArrayList<Map<String, Object>>();
			addFirstCategory();
			for (int i = 0; i < data.goodslist.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("itemid",data.goodslist.get(i).Goods_ID);
				map.put("title",data.goodslist.get(i).Goods_Name);
				map.put("SaleCount", data.goodslist.get(i).SaleCount);
				mData_cate.add(map);
			}
			// Tabs are built only while the group is empty, which is on the first response. Later
			// responses only relabel the existing tabs.
			if (fillline.getChildCount() == 0) {
				setCategoryData(); // 设置选项卡
			} else {
				ChangeCategoryData();
			}
			
			// These map keys are what OrderInfoAdapter receives for each row.
			for (int i = 0; i < data.list.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title",data.list.get(i).Goods_Name);
				map.put("img",data.list.get(i).Goods_Thumb);
				map.put("price",data.list.get(i).Order_TotalPrice);
				map.put("date", data.list.get(i).Meals_Date);
				map.put("euid", data.list.get(i).Order_UserEuid);
				map.put("name", data.list.get(i).Order_UserName);
				map.put("phone", data.list.get(i).Order_UserPhone);
				map.put("order_state", data.list.get(i).Order_UseState);
				map.put("orderNum",data.list.get(i).Order_Num);
				mData.add(map);
			}
			adp = new OrderInfoAdapter(this, mData,"OrderInfoList1Act");
			lv.addData(adp);
			// A page shorter than F.Per_Page is treated as the last one. A page with exactly
			// F.Per_Page rows keeps paging open, so the next page is still requested.
			if (data.list.size() < F.Per_Page) {
				lv.endPage();
			}
			
		}
		// This is outside the method check, so the refresh indicator is ended for every response
		// that reaches this point, whatever its method.
		prv.refreshComplete();
	}
	

	@Override
	public void dataLoad(int[] loadtype) {
		// The page number and page size are sent as strings, and status is sent empty here.
		this.loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetStoreOrderList", new String[][] {
				{ "pageindex", mPage + "" },// 页码
				{ "pagesize", F.Per_Page + "" },// 每页返回数量
				{ "euid", Utility.getLoginParserBean(this).getEuid() }, // 商家Euid
				{ "status", "" }, // 状态 “”为全部 1为未消费 2为已消费
				{"startDate",startDate}, //时间
				{"endDate",endDate},
				{"goodsID",itemid}
				// 分类ID
				}) });
	}
}
