/*
 * Shows one order, fetched by the orderNum extra. create binds the views and then calls dataLoad,
 * which sends GetUserOrderDetail. disposeMessage fills the views from the reply when errorCode is
 * "0" and shows errorMsg in a toast otherwise.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetUserOrderDetail;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

/**
 * 我的订单详情: 按"orderNum"取订单, 显示商品、金额、状态和给商家扫描的消费码
 */
public class MyOrderDetails extends MActivity {
	TextView foodname, price, count, date, order_state, consumecode;
	MImageView img;
	String orderNum = "";
	private HeadLayout headlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.myorderdetails);
		setId("MyOrderDetails");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("订单详情");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// A missing extra makes orderNum null, replacing the empty default; it is read before
		// dataLoad runs at the end of create.
		orderNum = getIntent().getStringExtra("orderNum");

		img = (MImageView) findViewById(R.id.image);
		foodname = (TextView) findViewById(R.id.foodname);
		price = (TextView) findViewById(R.id.newprice);
		count = (TextView) findViewById(R.id.count);
		date = (TextView) findViewById(R.id.date);
		order_state = (TextView) findViewById(R.id.order_state);
		consumecode = (TextView) findViewById(R.id.consumecode);
		dataLoad(null);
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("GetUserOrderDetail")) {
			Data_GetUserOrderDetail data = (Data_GetUserOrderDetail) son.build;
			if (data.errorCode.equals("0")) {
				img.setObj(data.Goods_Thumb);
				foodname.setText(data.Goods_Name);
				price.setText("￥" + data.Order_TotalPrice);
				count.setText("共" + data.Goods_Count + "件商品");
				date.setText(data.Meals_Date);
				// Use state "1" means not consumed and "2" means consumed; any other value leaves
				// the status view as the layout defined it.
				if (data.Order_UseState.equals("1")) {
					// Opaque ARGB colours: dark grey for an open order and, below, lighter grey
					// for a consumed one.
					order_state.setTextColor(0Xff333333);
					order_state.setText("订单未消费");
				} else if (data.Order_UseState.equals("2")) {
					order_state.setTextColor(0Xff999999);
					order_state.setText("订单已消费");
				}
				// This is the code the merchant scans on the MipcaActivityCapture screen.
				consumecode.setText("消费码：" + data.ConsumeCode);
			} else {
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void dataLoad(int[] types) {
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetUserOrderDetail", new String[][] {
				{ "OrderNum", orderNum } }) });
	}
}
