/*
 * Shows the goods menu as a grid with one item per cell, under a greeting built from the user's
 * info. dataLoad sends GetUserInfo and GetGoodsList together, and disposeMessage routes each reply
 * by method name. A goods reply replaces the grid adapter and records the service phone. A
 * user-info reply is stored in both this class's and FoodMenuList2Act's static data fields.
 * Tapping the user-info area opens SupplementUserInfoAct, the phone area opens a TakePhoneDialog,
 * and disposeMsg type 2 reloads everything.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_FoodList;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetUserInfo;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.FoodMenuListAdapter;
import com.alneren.wisdomtourbusiness.dialog.TakePhoneDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FoodMenuListAct extends MActivity{

	/**
	 * Starts as an empty object, so it is non-null before the first reply, unlike
	 * FoodMenuList2Act.data, which starts null.
	 */
	public static Data_GetUserInfo data=new Data_GetUserInfo();
	
	private HeadLayout headlayout;		//标题
	
	private int mPage = 1; 
	private ArrayList<Map<String, Object>> mData;
	GridView grv;
	TextView tv;
	
	private TextView phone;
	private RelativeLayout clic_layout;

	FoodMenuListAdapter adp;

	private PullReloadView prv;		//定义下拉刷新
	
	private TakePhoneDialog dia;
	private String t_phone;
	
	private RelativeLayout layout_userinfo;
	
	private boolean loaddelay = true;
	
	@Override
	protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.foodmenulist);
        setId("FoodMenuListAct");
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
	        	i.setClass(FoodMenuListAct.this, Food_FrameAg.class);
	        	startActivity(i);
			}
		});
		
		tv=(TextView) findViewById(R.id.text);
		
		phone=(TextView) findViewById(R.id.phone);
		clic_layout = (RelativeLayout) findViewById(R.id.clic_layout);	
		
		layout_userinfo = (RelativeLayout) findViewById(R.id.layout_userinfo);
		layout_userinfo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
		    	i.setClass(FoodMenuListAct.this, SupplementUserInfoAct.class);
		    	startActivity(i);
			}		
		});
		
		clic_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The title is whatever phone the last successful goods reply set; it is null
				// before that.
				dia = new TakePhoneDialog(FoodMenuListAct.this);
				dia.setTitle(t_phone);
				dia.show();
			}
		});
		
		grv = (GridView)findViewById(R.id.gridview);
		mData = new ArrayList<Map<String, Object>>();
		
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				dataLoad(null);
			}
		});
		dataLoad(null);
    }
	
	
	@Override
	public void disposeMsg(int type,Object obj)
    {
		// For type 1, obj is the Goods_ID of the tapped cell; type 2 reruns both requests.
		if(type == 1)
        {
        	Intent i = new Intent();
        	i.putExtra("itemid", (String)obj);
        	i.setClass(FoodMenuListAct.this, FoodDetailsAct.class);
        	startActivity(i);
        }
		else if(type == 2)
		{
			dataLoad(null);
		}
    }
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		if(son.build != null&&son.mgetmethod.equals("GetGoodsList"))
		{
			Data_FoodList data= (Data_FoodList)son.build;
			if(data.errorCode.equals("0"))
			{
				t_phone = data.servicePhone;
				phone.setText(t_phone);
				mData = new ArrayList<Map<String,Object>>();
				// No pairing is needed here: each item becomes one map, and the GridView arranges
				// the columns itself.
				for(int i=0;i<data.list.size();i++)
				{
					Map<String,Object> map=new HashMap<String,Object>();
					map.put("img", data.list.get(i).Goods_Thumb);
					map.put("title", data.list.get(i).Goods_Name);
					map.put("newprice", data.list.get(i).Goods_CurrentPrice);
					map.put("oldprice", data.list.get(i).Goods_OriginalPrice);
					map.put("itemid", data.list.get(i).Goods_ID);
					mData.add(map);
				}
				adp = new FoodMenuListAdapter(this, mData, "FoodMenuListAct");
				// Replacing the adapter means a refresh shows only the newest reply's items.
				grv.setAdapter(adp);
			}
		}
		else if(son.build != null&&son.mgetmethod.equals("GetUserInfo"))
		{
			// The chained assignment puts the same reply object in both static fields, before
			// errorCode is checked.
			data=FoodMenuList2Act.data=(Data_GetUserInfo)son.build;
			if(data.errorCode.equals("0"))
			{
				// When remark is "0", the greeting text is left unchanged.
				if(!data.remark.equals("0"))
				{
					tv.setText(data.User_Name+"您好，欢迎来到点餐系统");
				}
			}else
			{
				Toast.makeText(FoodMenuListAct.this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
		// Releases the pull indicator after any reply, including error and unrelated ones.
		prv.refreshComplete();
	}

	@Override
	public void dataLoad(int[] types) {
		// Same two requests as FoodMenuList2Act, with a fixed pagesize of 200 and mPage staying 1.
		loadData(new Updateone2jsonc[] { 
				new Updateone2jsonc("GetUserInfo",new String[][] {{ 
					"doType", "GetUserInfo"},
					{ "UserEuid", Utility.getLoginParserBean(FoodMenuListAct.this).getEuid()},
				}),
				new Updateone2jsonc("GetGoodsList",new String[][] {{ 
					"euid", Utility.getLoginParserBean(FoodMenuListAct.this).getEuid()},
					{ "pagesize", "200"},
					{ "pageindex", mPage+""}
				})
		});

	}
}
