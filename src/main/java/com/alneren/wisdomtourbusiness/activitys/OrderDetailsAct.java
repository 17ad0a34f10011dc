/*
 * Shows the details of one order. create binds the header and views, reads the order number from
 * the launching intent and requests GetUserOrderDetail through dataLoad. Pull-to-refresh sends the
 * same request again. disposeMessage fills the views from the parsed Data_GetUserOrderDetail when
 * errorCode is "0", or shows errorMsg in a toast, and then ends the refresh animation.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetUserOrderDetail;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.dialog.TakePhoneDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class OrderDetailsAct extends MActivity{
	TextView date,order_state,count,price,foodname,euid,name,phone,mima,yxq;
	MImageView img;
	LinearLayout layout,clic_layout;
	/**
	 * Replaced in create by the intent extra. getStringExtra returns null when the caller put no
	 * orderNum, and that value then goes into the request unchanged.
	 */
	String orderNum="";
	/**
	 * Set on each successful response and read when the phone view is tapped, so the dialog always
	 * shows the last loaded number.
	 */
	String str_phone ="";
	private PullReloadView prv;
	private HeadLayout headlayout;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.orderdetails);
		setId("OrderDetailsAct");
		
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("详情");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		orderNum = this.getIntent().getStringExtra("orderNum");// 获取订单号
		
		img=(MImageView)findViewById(R.id.image);	
		foodname=(TextView)findViewById(R.id.foodname);
		price=(TextView)findViewById(R.id.newprice);
		date=(TextView)findViewById(R.id.date);
		order_state=(TextView)findViewById(R.id.order_state);
		count=(TextView)findViewById(R.id.count);
		name=(TextView)findViewById(R.id.name);
		phone=(TextView)findViewById(R.id.phone);
		euid=(TextView)findViewById(R.id.euid);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				dataLoad(null);
			}
		});
		
		// The initial load. The refresh listener above calls the same method, so a pull fetches
		// the whole detail again.
		dataLoad(null);
		
	}


	@Override
	public void disposeMessage(Son son)throws Exception {
		// Responses for other methods, or without a parsed body, skip this block, and the refresh
		// indicator is not stopped for them.
		if(son.build!=null&&son.mgetmethod.equals("GetUserOrderDetail")){
			Data_GetUserOrderDetail data =(Data_GetUserOrderDetail)son.build;
			if (data.errorCode.equals("0")) {
				img.setObj(data.Goods_Thumb);
				price.setText("￥"+data.Order_TotalPrice);
				foodname.setText(data.Goods_Name);
				count.setText("共"+data.Goods_Count+"件商品");
				date.setText(data.Meals_Date);
				// Only states "1" and "2" change the label. Any other value leaves order_state
				// with the text and colour it already had.
				if(data.Order_UseState.equals("1")){
					order_state.setTextColor(0Xff333333);
					order_state.setText("订单未消费");
				}else if(data.Order_UseState.equals("2")){
					order_state.setTextColor(0Xff999999);
					order_state.setText("订单已消费");
				}
				euid.setText(data.Order_UserEuid);
				name.setText(data.Order_UserName);
				phone.setText(data.Order_UserPhone);
				str_phone = data.Order_UserPhone;
				
				// Set again on every successful load, replacing the listener from the previous
				// response.
				phone.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						 // 电话
						TakePhoneDialog dia = new TakePhoneDialog(OrderDetailsAct.this);
						dia.setTitle(str_phone);
						dia.show();
					}
				});
				
			} else {
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
			prv.refreshComplete();
		}
	}


	@Override
	public void dataLoad(int[] loadtype) {
		// loadtype is ignored. The only parameter is the order number read in create.
		this.loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetUserOrderDetail", new String[][] {
				{ "OrderNum", orderNum }// 订单号
				}) });
	}

}
