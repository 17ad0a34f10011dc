/*
 * Pages through the store's orders from GetStoreOrderList with status "1", between the dates
 * stored statically in OrderInfoList_Search_FrameAg. Each page number from PageListView leads to
 * dataLoad. disposeMessage maps the reply into rows, appends them as one more adapter page and
 * sends the order counts back to the search frame. Messages 1 and 3 and pull-to-refresh empty
 * mData and reload from the start, and message 2 opens the detail screen for the order number it
 * carries.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderInfoSearchList2Act extends MActivity {
	
	PageListView lv;
	OrderInfoAdapter adp;
	private PullReloadView prv;
	private ArrayList<Map<String, Object>> mData;
	/**
	 * Page index for the next request, written by the PageListView callback just before loading.
	 */
	private int mPage = 1;
	/**
	 * Makes only the first request go through dataLoadByDelay(null); it is cleared at once, so
	 * later pages call dataLoad directly.
	 */
	private boolean loaddelay = true;
	String itemid = "";
	@Override
	protected void create(Bundle savedInstanceState) {
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setContentView(R.layout.orderinfosearchlist);
		this.setId("OrderInfoSearchList2Act");
		lv = (PageListView) findViewById(R.id.listview);
		mData = new ArrayList<Map<String, Object>>();
		lv.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				mPage = page;
				if(loaddelay){
					dataLoadByDelay(null);
					loaddelay=false;
				}else{
					dataLoad();
				}
			}
		});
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
		// Page 1 triggers the callback above and so the first request.
		lv.start(1);
	}
	/**日期的具体格式年月日
	 * @return
	 */
	public String time2()
	{
		Calendar cd = Calendar.getInstance();  
		StringBuffer buffer=new StringBuffer();
		buffer.append(cd.get(Calendar.YEAR));
		buffer.append("年");
		// Calendar.MONTH is zero-based, so one is added before conversion to text, turning index
		// 11 into "12".
		buffer.append(cd.get(Calendar.MONTH)+1+"");
		buffer.append("月");
		buffer.append(cd.get(Calendar.DATE));
		buffer.append("日");
		return buffer.toString();
	}
	/**日期的具体格式yyyy-MM-dd
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String time(){  
		Date d=new Date();  
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
		return sdf.format(d);
	} 
	@Override
	public void disposeMsg(int MID, Object Msg) {
		// Messages 1 and 3 do the same thing: they empty the rows and make the list request its
		// pages again.
		if(MID==1){
			if (mData.size() > 0) {
				mData.clear();
			}
			lv.reload();
			
		}else if(MID==2){
			
			Intent i=new Intent();
			// Msg is cast to String and passed on as the order number.
			i.putExtra("orderNum",(String)Msg);
			i.putExtra("flag","2");
			i.setClass(this, OrderDetailsAct.class);
			startActivity(i);
			
		}else if(MID==3){
			if (mData.size() > 0) {
				mData.clear();
			}
			lv.reload();
		}
		
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		// Only a parsed GetStoreOrderList reply is handled, and any other reply passes through
		// unchanged.
		if (son.build != null && son.mgetmethod.equals("GetStoreOrderList")) {
			// The counts go out as message 4 before the rows are built, to the first handler
			// registered as OrderInfoList_Search_FrameAg.
			Data_GetStoreOrderList mlist = (Data_GetStoreOrderList) son.build;
			((MHandler)Frame.HANDLES.get("OrderInfoList_Search_FrameAg").get(0)).sent(4, new String[]{mlist.TotalCount,mlist.UnUsedCount,mlist.UsedCount});
			// A fresh list per reply keeps rows already shown by earlier pages untouched.
			mData = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < mlist.list.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", mlist.list.get(i).Goods_Name);
				map.put("img", mlist.list.get(i).Goods_Thumb);
				map.put("price", mlist.list.get(i).Order_TotalPrice);
				map.put("euid", mlist.list.get(i).Order_UserEuid);
				map.put("date", mlist.list.get(i).Meals_Date);
				map.put("name", mlist.list.get(i).Order_UserName);
				map.put("phone", mlist.list.get(i).Order_UserPhone);
				map.put("order_state", mlist.list.get(i).Order_UseState);
				map.put("orderNum",  mlist.list.get(i).Order_Num);
				mData.add(map);
			}
			adp = new OrderInfoAdapter(this, mData,"OrderInfoSearchList2Act");
			lv.addData(adp);
			// Fewer rows than F.Per_Page means no further page: with a page size of 10, a 4-row
			// reply calls endPage.
			if (mlist.list.size()< F.Per_Page) {
				lv.endPage();
			}
			// Ends the pull-to-refresh indicator once the page has been added.
			prv.refreshComplete();
		}
	}
	@Override
	public void dataLoad(int... args) {
		loadData(new Updateone2jsonc("GetStoreOrderList", new String[][]{
		{"pageindex", mPage + ""},
		{"pagesize", F.Per_Page + ""},
		{"euid", Utility.getLoginParserBean(this).getEuid()},
		{"status","1"},
		{"startDate", OrderInfoList_Search_FrameAg.startDate},
		{"endDate",OrderInfoList_Search_FrameAg.endDate},
		{"goodsID",itemid},
		}));
		
	}

}
