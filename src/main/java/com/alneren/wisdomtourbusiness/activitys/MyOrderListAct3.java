/*
 * Same paged order list, but every GetUserOrderList request carries status "2". run stores the
 * requested page in mPage. It sends the first request through dataLoadByDelay and later ones
 * through dataLoad. A successful reply sends {total fee, integral} to the first "Food_FrameAg"
 * handler and appends each order to mData as a map with keys img, title, price, date, order_state
 * and orderNum. Message 1 empties and reloads the list, and message 2 opens MyOrderDetails with
 * flag "1".
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetUserOrderList;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.MyOrderListAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyOrderListAct3 extends MActivity{

	PageListView lv;
	private ArrayList<Map<String, Object>> mData;
	/**
	 * Updated by run before every request and sent as pageindex.
	 */
	private int mPage = 1;
	private PullReloadView prv;

	MyOrderListAdapter adp;
	/**
	 * Makes only the very first load delayed; run sets it to false afterwards.
	 */
	private boolean loaddelay=true;                //是否延迟加载

	@Override
	public void disposeMsg(int what, Object obj) {
		if(what==1){
			// Without this clear, a reload would append page 1 again after the existing rows.
			if(mData.size()>0){
				mData.clear();
			}
			lv.reload();
		}else if(what==2){
			Intent intent= new Intent();
			// obj is cast to String as the order number.
			intent.putExtra("orderNum",(String)obj);
			intent.putExtra("flag","1");
			intent.setClass(MyOrderListAct3.this,MyOrderDetails.class);
			startActivity(intent);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Only parsed GetUserOrderList replies are processed.
		if(son.build!=null&&son.mgetmethod.equals("GetUserOrderList")){
			Data_GetUserOrderList data=(Data_GetUserOrderList) son.build;
			if(data.errorCode.equals("0")){
				//将总金额和积分发送给Food_FrameAg界面
				MHandler mHandler = (MHandler) Frame.HANDLES.get("Food_FrameAg").get(0);
				mHandler.sent(2, new String[]{data.User_TotalFee, data.User_Integral});
				for(int i=0;i<data.list.size();i++){
					Map<String, Object> map=new HashMap<String, Object>();
					map.put("img", data.list.get(i).Goods_Thumb);
					map.put("title", data.list.get(i).Goods_Name);
					map.put("price", data.list.get(i).Order_TotalPrice);
					map.put("date", data.list.get(i).Meals_Date);
					map.put("order_state", data.list.get(i).Order_UseState);
					map.put("orderNum", data.list.get(i).Order_Num);
					mData.add(map);
				}
				// A new adapter wraps the full mData each time a page arrives.
				adp=new MyOrderListAdapter(this,mData,"MyOrderListAct3");
				lv.addData(adp);
				// A short page, for instance 4 rows against a page size of 10, stops further
				// paging.
				if(data.list.size() < F.Per_Page){
					//数据已完，page停止加载
					lv.endPage();
				}
			}else{
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
			// Ends the refresh animation for both success and error replies.
			prv.refreshComplete();
		}
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.myorderlist);
		setId("MyOrderListAct3");
		lv=(PageListView)findViewById(R.id.listview);
		mData = new ArrayList<Map<String,Object>>();
		lv.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				mPage=page;
				if(loaddelay){
					dataLoadByDelay(null);
					loaddelay=false;
				}else{
					dataLoad();
				}

			}
		});
		// Triggers run(1) and so the delayed first load.
		lv.start(1);

		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(mData.size()>0){
					mData.clear();
				}
				lv.reload();
			}
		});


	}

	@Override
	public void dataLoad(int[] field_MyOrder) {
		// Sends status "2" with page and size; a login bean is required for the euid.
		loadData(new Updateone2jsonc[]{
				new Updateone2jsonc("GetUserOrderList", new String[][]{
						{"status","2"},
						{"pageindex", mPage + ""},
						{"pagesize", F.Per_Page + ""},
						{"euid",Utility.getLoginParserBean(this).getEuid()}
				})});
	}
}
