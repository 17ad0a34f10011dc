/*
 * Confirms one goods order. create reads the item id, name, prices and image address from the
 * intent, shows them with the old price struck through, and wires the submit button to dataLoad,
 * which sends CreateGoodsOrder with the logged-in euid and the item id. When errorCode is "0",
 * disposeMessage copies the payment parameters from the reply into the shared fields of F and
 * opens FoodPayAct with the name, the new price and the server's order number; otherwise it shows
 * errorMsg in a toast. The parameters are stored before startActivity, so they are in place when
 * FoodPayAct reads them.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_CreateGoodsOrder;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

/**
 * 确认订单: 显示FoodDetailsAct传来的商品, 提交后生成订单并进入FoodPayAct支付.
 * 支付成功后FoodPayAct以id "OrderConfirmationAct"关闭本界面.
 */
public class OrderConfirmationAct extends MActivity {

	private HeadLayout headlayout;
	MImageView img;
	TextView foodname, oldprice, newprice;
	Button bt_submit;
	/**
	 * The intent values are kept as the strings received; the prices are only shown with a
	 * currency sign and are never parsed.
	 */
	String itemid, name, old_price, new_price, imgUrl;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.orderconfirmation);
		setId("OrderConfirmationAct");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("确认订单");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		itemid = getIntent().getStringExtra("itemid");
		name = getIntent().getStringExtra("name");
		old_price = getIntent().getStringExtra("old_price");
		new_price = getIntent().getStringExtra("new_price");
		imgUrl = getIntent().getStringExtra("imgUrl");

		img = (MImageView) findViewById(R.id.image);
		foodname = (TextView) findViewById(R.id.foodname);
		oldprice = (TextView) findViewById(R.id.oldprice);
		// OR-ing the flag adds strike-through while keeping the paint's other flags.
		oldprice.getPaint().setFlags(oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		newprice = (TextView) findViewById(R.id.newprice);
		img.setObj(imgUrl);
		foodname.setText(name);
		oldprice.setText("￥" + old_price);
		newprice.setText("￥" + new_price);

		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press sends its own CreateGoodsOrder request.
				dataLoad(null);
			}
		});
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("CreateGoodsOrder")) {
			Data_CreateGoodsOrder data = (Data_CreateGoodsOrder) son.build;
			if (data.errorCode.equals("0")) {
				// 支付参数
				F.RSA_PRIVATE = data.aliPayRSAPrivateKey;
				// These fields stay set in F after this screen closes, until another reply
				// overwrites them.
				F.RSA_PUBLIC = data.aliPayRSAPublicKey;
				F.PARTNER = data.aliPayPID;
				// SELLER is given the same value as PARTNER.
				F.SELLER = data.aliPayPID;
				F.notify_url = data.aliPayNotifyURL;
				F.PayPlatSystemID = data.payPlatSystemID;

				Intent i = new Intent();
				i.putExtra("foodname", name);
				i.putExtra("newprice", new_price);
				// The order to pay is identified by the order number from the reply, not by the
				// item id.
				i.putExtra("orderNo", data.orderNum);
				i.setClass(OrderConfirmationAct.this, FoodPayAct.class);
				startActivity(i);
			} else {
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// Requires a logged-in user, because getEuid is called without a null check.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("CreateGoodsOrder", new String[][] {
				{ "euid", Utility.getLoginParserBean(this).getEuid() },
				{ "Goods_ID", itemid } }) });
	}
}
