/*
 * Shows the whole goods menu as two-column rows beneath a header view that greets the user.
 * dataLoad sends GetUserInfo and GetGoodsList in one loadData call, and disposeMessage handles
 * each reply by its method name. A goods reply rebuilds the full row list and replaces the
 * adapter, and a user-info reply is kept in the static data field and updates the header.
 * Pull-to-refresh and disposeMsg type 2 rerun both requests, and type 1 opens FoodDetailsAct.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_FoodList;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetUserInfo;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.FoodMenuList2Adapter;
import com.alneren.wisdomtourbusiness.dialog.TakePhoneDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.alneren.wisdomtourbusiness.views.Head_Item_MenuList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FoodMenuList2Act extends MActivity{

	/**
	 * Static, so it is shared beyond this screen: FoodMenuListAct also writes its own GetUserInfo
	 * reply here.
	 */
	public static Data_GetUserInfo data;
	
	private HeadLayout headlayout;		//标题
	
	private int mPage = 1; 
	private ArrayList<Map<String, Object>> mData;
	PageListView lv;
	
	private TextView phone;
	private RelativeLayout clic_layout;
	
	FoodMenuList2Adapter adp;

	private PullReloadView prv;		//定义下拉刷新
	
	private TakePhoneDialog dia;
	
	private String t_phone;
	
	Head_Item_MenuList head_item_menulist;
	
	private boolean loaddelay = true;
	
	@Override
	protected void create(Bundle savedInstanceState) {
    	setContentView(R.layout.foodmenulist2);
        setId("FoodMenuList2Act");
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
	        	i.setClass(FoodMenuList2Act.this, Food_FrameAg.class);
	        	startActivity(i);
			}
		});
     	
		// Attached as the list header at the end of create, before any reply calls setAdapter; the
		// user-info reply writes the greeting into it.
		head_item_menulist = new Head_Item_MenuList(this);
		
		phone=(TextView) findViewById(R.id.phone);
		clic_layout = (RelativeLayout) findViewById(R.id.clic_layout);	
		clic_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dia = new TakePhoneDialog(FoodMenuList2Act.this);
				dia.setTitle(t_phone);
				dia.show();
			}
		});
		
		lv = (PageListView)findViewById(R.id.listview);
		mData = new ArrayList<Map<String, Object>>();
		
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh reruns both requests instead of paging, since the adapter is replaced
				// wholesale on each goods reply.
				dataLoad(null);
			}
		});
		lv.addHeaderView(head_item_menulist);
		dataLoad(null);
    }
	
	@Override
	public void disposeMsg(int type,Object obj)
    {
		// For type 1, obj is the tapped item's Goods_ID; type 2 re-requests both user info and
		// goods.
		if(type == 1)
        {
        	Intent i = new Intent();
        	i.putExtra("itemid", (String)obj);
        	i.setClass(FoodMenuList2Act.this, FoodDetailsAct.class);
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
				// For example, 3 items make one row pairing items 0 and 1 here; item 2 then falls
				// to the odd branch. The first slot uses unsuffixed keys, unlike FoodListAct, and
				// they must match what FoodMenuList2Adapter reads.
				for(int i=0;i<data.list.size()/2;i++)
				{
					Map<String,Object> map=new HashMap<String,Object>();
					map.put("img", data.list.get(i*2).Goods_Thumb);
					map.put("title", data.list.get(i*2).Goods_Name);
					map.put("newprice", data.list.get(i*2).Goods_CurrentPrice);
					map.put("oldprice", data.list.get(i*2).Goods_OriginalPrice);
					map.put("itemid", data.list.get(i*2).Goods_ID);
					map.put("img2", data.list.get(i*2+1).Goods_Thumb);
					map.put("title2", data.list.get(i*2+1).Goods_Name);
					map.put("newprice2", data.list.get(i*2+1).Goods_CurrentPrice);
					map.put("oldprice2", data.list.get(i*2+1).Goods_OriginalPrice);
					map.put("itemid2", data.list.get(i*2+1).Goods_ID);
					mData.add(map);
				}
				// Same test as FoodListAct's size comparison: an odd count leaves the last item
				// alone, with empty strings in slot 2.
				if(data.list.size()%2!=0)
				{
					Map<String,Object> map=new HashMap<String,Object>();
					map.put("img", data.list.get(data.list.size()-1).Goods_Thumb);
					map.put("title", data.list.get(data.list.size()-1).Goods_Name);
					map.put("newprice", data.list.get(data.list.size()-1).Goods_CurrentPrice);
					map.put("oldprice", data.list.get(data.list.size()-1).Goods_OriginalPrice);
					map.put("itemid", data.list.get(data.list.size()-1).Goods_ID);
					map.put("img2", "");
					map.put("title2", "");
					map.put("newprice2", "");
					map.put("oldprice2", "");
					map.put("itemid2", "");
					mData.add(map);
				}
				adp = new FoodMenuList2Adapter(this, mData, "FoodMenuList2Act");
				// setAdapter replaces the earlier rows, so a refresh does not duplicate items.
				lv.setAdapter(adp);
			}
		}
		else if(son.build != null&&son.mgetmethod.equals("GetUserInfo"))
		{
			// The static field is overwritten before errorCode is checked, so an error reply also
			// replaces the stored user info.
			data=(Data_GetUserInfo)son.build;
			if(data.errorCode.equals("0"))
			{
				// When remark is "0", the header keeps whatever text it already had.
				if(!data.remark.equals("0"))
				{
					head_item_menulist.setText(data.User_Name);
				}
			}else
			{
				Toast.makeText(FoodMenuList2Act.this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after every reply, including error, unrelated or null-build ones; a single dataLoad
		// therefore calls it once per reply.
		prv.refreshComplete();
	}

	@Override
	public void dataLoad(int[] types) {
		// pagesize is fixed at 200 and mPage is never changed in this class, so only page 1 is
		// ever requested.
		loadData(new Updateone2jsonc[] { 
				new Updateone2jsonc("GetUserInfo",new String[][] {{ 
					"doType", "GetUserInfo"},
					{ "UserEuid", Utility.getLoginParserBean(FoodMenuList2Act.this).getEuid()},
				}),
				new Updateone2jsonc("GetGoodsList",new String[][] {{ 
					"euid", Utility.getLoginParserBean(this).getEuid()},
					{ "pagesize", "200"},
					{ "pageindex", mPage+""}
				})
		});
	}
}
