/*
 * Shows a paged, two-column list of goods, driven by PageListView. lv.start(1) calls the PageRun
 * with a page number; the PageRun stores it in mPage and requests that page, using dataLoadByDelay
 * the first time and dataLoad afterwards. disposeMessage packs each reply's goods into rows of
 * two, appends them through lv.addData, and stops paging when a page comes back short.
 * Pull-to-refresh clears the list and restarts paging. disposeMsg type 1 opens FoodDetailsAct for
 * the tapped item.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_FoodList;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.FoodListAdapter;
import com.alneren.wisdomtourbusiness.dialog.TakePhoneDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FoodListAct extends MActivity{

	private HeadLayout headlayout;		//标题
	
	private int mPage = 1; 
	private ArrayList<Map<String, Object>> mData;
	PageListView lv;
	
	TextView phone;
	
	FoodListAdapter adp;

	private PullReloadView prv;		//定义下拉刷新
	
	TakePhoneDialog dia;
	
	String t_phone;
	
	RelativeLayout clic_layout;
	
	/**
	 * True only until the first PageRun call; after that, every page request goes through
	 * dataLoad.
	 */
	private boolean loaddelay = true;
	
	@Override
	protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.foodlist);
        setId("FoodListAct");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("点餐");
		headlayout.setLeftClick(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		headlayout.setRightButton3Click(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
	        	i.setClass(FoodListAct.this, Food_FrameAg.class);
	        	startActivity(i);
			}
		});
		
		phone=(TextView) findViewById(R.id.phone);
		clic_layout = (RelativeLayout) findViewById(R.id.clic_layout);
		clic_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dia = new TakePhoneDialog(FoodListAct.this);
				// t_phone is only set by a successful goods reply, so a tap before one arrives
				// opens the dialog with a null title.
				dia.setTitle(t_phone);
				dia.show();
			}
		});
		
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// prv's listener is registered before lv is assigned, but it only fires on a pull
				// gesture, when lv already exists.
				if(mData.size()>0)
	        	{
	        		mData.clear();
	        	}
				lv.reload();
			}
		});
		
		lv = (PageListView)findViewById(R.id.listview);
		mData = new ArrayList<Map<String, Object>>();
		lv.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				// Must be stored before loading, because dataLoad reads mPage for the pageindex
				// parameter.
				mPage = page;
				if(loaddelay)
				{
					dataLoadByDelay(null);	//页面第一次加载时此方法延迟加载无数据时显示无数据提示
					loaddelay = false;
				}else
				{
					dataLoad();
				}
			}
		});
		lv.start(1);
    }
	
	@Override
	public void disposeMsg(int type,Object obj)
    {
        // For type 1, obj is the Goods_ID string of the tapped cell; other types are ignored here.
        if(type==1)
        {
        	Intent i = new Intent();
        	i.putExtra("itemid", (String)obj);
        	i.setClass(FoodListAct.this, FoodDetailsAct.class);
        	startActivity(i);
        }
    }
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		if(son.build != null&&son.mgetmethod.equals("GetGoodsList"))
		{
			Data_FoodList data= (Data_FoodList)son.build;
			// A non-"0" errorCode adds no rows, but the pull-refresh indicator is still released
			// below.
			if(data.errorCode.equals("0"))
			{
				t_phone = data.servicePhone;
				phone.setText(t_phone);
				// Each page gets a fresh list and its own adapter, which lv.addData appends rather
				// than replaces.
				mData = new ArrayList<Map<String,Object>>();
				// Pairs items into rows with keys suffixed 1 and 2; for example, 5 items loop for
				// i=0 and 1, forming rows (0,1) and (2,3).
				for(int i=0;i<data.list.size()/2;i++)
				{
					Map<String,Object> map=new HashMap<String,Object>();
					map.put("img1", data.list.get(i*2).Goods_Thumb);
					map.put("title1", data.list.get(i*2).Goods_Name);
					map.put("newprice1", data.list.get(i*2).Goods_CurrentPrice);
					map.put("oldprice1", data.list.get(i*2).Goods_OriginalPrice);
					map.put("itemid1", data.list.get(i*2).Goods_ID);
					
					map.put("img2", data.list.get(i*2+1).Goods_Thumb);
					map.put("title2", data.list.get(i*2+1).Goods_Name);
					map.put("newprice2", data.list.get(i*2+1).Goods_CurrentPrice);
					map.put("oldprice2", data.list.get(i*2+1).Goods_OriginalPrice);
					map.put("itemid2", data.list.get(i*2+1).Goods_ID);
					mData.add(map);
				}
				// True only for an odd count: with 5 items, 5 > 5/2*2 = 4, so item 4 gets a row of
				// its own.
				if(data.list.size()>data.list.size()/2*2)
				{
					Map<String,Object> map=new HashMap<String,Object>();
					map.put("img1", data.list.get(data.list.size()-1).Goods_Thumb);
					map.put("title1", data.list.get(data.list.size()-1).Goods_Name);
					map.put("newprice1", data.list.get(data.list.size()-1).Goods_CurrentPrice);
					map.put("oldprice1", data.list.get(data.list.size()-1).Goods_OriginalPrice);
					map.put("itemid1", data.list.get(data.list.size()-1).Goods_ID);
					
					// The empty second slot is filled with empty strings rather than left without
					// keys.
					map.put("img2", "");
					map.put("title2", "");
					map.put("newprice2", "");
					map.put("oldprice2", "");
					map.put("itemid2", "");
					mData.add(map);
				}
				adp = new FoodListAdapter(this, mData, "FoodListAct");
				lv.addData(adp);
				// A page holding fewer items than F.Per_Page is treated as the last one, so no
				// further PageRun calls follow.
				if(data.list.size()<F.Per_Page)
				{
					lv.endPage();
				}
			}
			// Runs for every GetGoodsList reply that has a build, whether it succeeded or not.
			prv.refreshComplete();
		}	
	}

	@Override
	public void dataLoad(int[] types) {
		// pagesize and pageindex must match the F.Per_Page check above and the mPage value set by
		// the PageRun.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetGoodsList",new String[][] {{ 
			"euid", Utility.getLoginParserBean(this).getEuid()},
			{ "pagesize", F.Per_Page+""},
			{ "pageindex", mPage+""}
		})});
		
	}
}
