/*
 * Shows the per-class breakdown for one department on one day. It reads SD_Name, SD_ID and Date
 * from the launching intent and requests DeptDetail with them. disposeMessage turns each class in
 * the response into one list row and writes the summed student count and price into the footer
 * view. Data flows create → dataLoad → loadData → disposeMessage, which rebuilds the adapter on
 * every response.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_DeptDetail;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.Foot_Order_Class;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.alneren.wisdomtourbusiness.views.Head_Order_Class;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Order_ClassAct extends MActivity{
	
	private HeadLayout headlayout;
	PageListView lv;
    ArrayList<Map<String, Object>> mData=null; 
	private SimpleAdapter sa;
	Head_Order_Class head_order_class;
	Foot_Order_Class foot_order_class;
	
	String Date;
	String DeptID;
	int totalCount;
	float totalPrice;
	
	
	
	
	@Override
	protected void create(Bundle arg0) {
		setContentView(R.layout.order_class);
		this.setId("Order_ClassAct");
		headlayout=(HeadLayout)findViewById(R.id.header);
		headlayout.setTitle("年报表");
		headlayout.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Order_ClassAct.this.finish();
				
			}
		});
		// Replaces the title set above with the name sent by the launching activity;
		// Order_Day_DiningUserAct passes SD_Name, SD_ID and Date.
		this.headlayout.setTitle(this.getIntent().getStringExtra("SD_Name"));
		this.DeptID=this.getIntent().getStringExtra("SD_ID");
		this.Date=this.getIntent().getStringExtra("Date");
		this.lv=(PageListView) this.findViewById(R.id.listview);
		
        head_order_class=new Head_Order_Class(this);
        foot_order_class=new Foot_Order_Class(this);
        
        // Header and footer are attached once here, before disposeMessage sets any adapter; only
        // the footer's text changes later.
        this.lv.addHeaderView(head_order_class);
        this.lv.addFooterView(foot_order_class);
        
		dataLoad(null);
		
		
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if(    son.build!=null     && son.mgetmethod.equals("DeptDetail")            )
		{
			Data_DeptDetail data=(Data_DeptDetail) son.build;
			// Totals restart at zero for each response, so a repeated load does not add onto the
			// previous sums.
			totalCount=0;
			totalPrice=0;
			
			mData = new ArrayList<Map<String,Object>>();
	        for(int i=0;i<data.list.size();i++)
	        {
	        	Map<String, Object> map=new HashMap<String ,Object>();
	        	
	        	map.put("ClassName", data.list.get(i).ClassName);
	        	// Counts and prices arrive as strings and are parsed here. For example, rows with
	        	// counts "12" and "8" and prices "30.5" and "20" give totalCount 20 and totalPrice
	        	// 50.5, shown as "20" and "50.5". A non-numeric string throws out of
	        	// disposeMessage.
	        	totalCount=totalCount+Integer.parseInt(data.list.get(i).StudentCount);
	        	map.put("StudentCount", data.list.get(i).StudentCount);
	        	totalPrice=totalPrice+Float.valueOf(data.list.get(i).StudentTotalPrice);
	        	map.put("StudentTotalPrice",data.list.get(i).StudentTotalPrice);
	        	
	        	mData.add(map);
	        }
	        
	        foot_order_class.setStudentCount(totalCount+"");
	        foot_order_class.setStudentPrice(totalPrice+"");
	        
	        // Each map key is bound to the view at the same position: ClassName to text1,
	        // StudentCount to text2 and StudentTotalPrice to text3.
	        sa=new SimpleAdapter(this, mData, R.layout.item_order_class, new String[]{ "ClassName","StudentCount","StudentTotalPrice"}, new int[]{R.id.text1,R.id.text2,R.id.text3});
	        this.lv.setAdapter(sa);
	        
	        
		}
		
	}
	
	@Override
	public void dataLoad(int[] selected)
	{

		// The request name "DeptDetail" is the mgetmethod that disposeMessage checks; the selected
		// argument is not used.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("DeptDetail", new String[][] {
				new String[] { "doType", "DeptDetail" },
				new String[] { "DeptID", DeptID }, 
				new String[] {"Date",Date}
				}) });
	}

}
