/*
 * Shows the detail screen for one goods item and passes it on to order confirmation. create reads
 * the item id from the launching intent, wires the views, and calls dataLoad, which sends a
 * GetGoodsDetail request carrying that id. disposeMessage fills the name, the prices, the image
 * and two HTML panes from the reply. It also copies the name, prices and thumbnail into fields.
 * The buy button only reads those fields, so what it forwards depends on whether a successful
 * reply has already been handled.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_FoodDetails;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class FoodDetailsAct extends MActivity {
	
	private HeadLayout headlayout;		//头部
	WebView web1;
	WebView web2;
	String itemid;
	TextView foodname;
	TextView oldprice;
	TextView newprice;
	TextView text1;
	TextView text2;
	MImageView img;
	
	/**
	 * These stay null until a successful GetGoodsDetail reply arrives, so a buy tap before that forwards
	 * null extras.
	 */
	String name;
	String old_price;
	String new_price;
	String imgUrl;
	
	Button bt_buy;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.fooddetails);
		setId("FoodDetailsAct");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("详情");
		headlayout.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Set before dataLoad runs at the end of create, because the request sends this value as
		// Goods_ID; a missing extra leaves it null.
		itemid = getIntent().getStringExtra("itemid");
		web1 = (WebView) findViewById(R.id.webview1);
		web2 = (WebView) findViewById(R.id.webview2);
		foodname=(TextView) findViewById(R.id.foodname);
		oldprice=(TextView) findViewById(R.id.oldprice);
		oldprice.getPaint().setAntiAlias(true);//抗锯齿
		// OR-ing keeps the paint's existing flags, including the anti-alias set just above, while
		// adding strike-through to mark the original price.
		oldprice.getPaint().setFlags(oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);							// 字体中间加上线：delete line
		newprice=(TextView) findViewById(R.id.newprice);
		img=(MImageView) findViewById(R.id.image);
		
		bt_buy=(Button) findViewById(R.id.bt_buy);
		bt_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("itemid", itemid);
				i.putExtra("name", name);
				i.putExtra("old_price", old_price);
				i.putExtra("new_price", new_price);
				i.putExtra("imgUrl", imgUrl);
				i.setClass(FoodDetailsAct.this, OrderConfirmationAct.class);
				startActivity(i);
			}
		});
		
		text1=(TextView) findViewById(R.id.t_text1);
		text2=(TextView) findViewById(R.id.t_text2);
		
		web1.getSettings().setSupportZoom(true);
		web1.getSettings().setLoadWithOverviewMode(true);
		web2.getSettings().setSupportZoom(true);
		web2.getSettings().setLoadWithOverviewMode(true);
		// The types argument is not read by dataLoad, so null is enough here.
		dataLoad(null);
	}
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		// Replies are told apart by method name; the null check must come first so the cast below
		// never sees a missing build.
		if(son.build != null&&son.mgetmethod.equals("GetGoodsDetail"))
		{
			Data_FoodDetails data= (Data_FoodDetails)son.build;
			// Putting "0" first means a null errorCode also takes this branch, showing errorMsg
			// and leaving the views and fields untouched.
			if(!"0".equals(data.errorCode)){
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
				return;
			}
			foodname.setText(data.Goods_Name);
			name=data.Goods_Name;
			// Only the displayed text gets the ￥ prefix; the fields keep the raw strings, so the
			// order screen receives unprefixed prices.
			newprice.setText("￥"+data.Goods_CurrentPrice);
			new_price=data.Goods_CurrentPrice;
			oldprice.setText("￥"+data.Goods_OriginalPrice);
			old_price=data.Goods_OriginalPrice;
			// The large view shows Goods_Image, but the thumbnail URL is what is forwarded to the
			// order screen.
			imgUrl=data.Goods_Thumb;
			img.setObj(data.Goods_Image);	
			// Both panes render the reply's HTML strings directly as UTF-8, with a null base URL.
			web1.loadDataWithBaseURL(null,data.Goods_Content, "text/html", "UTF-8", null);
			web2.loadDataWithBaseURL(null,data.Goods_Notice, "text/html", "UTF-8", null);
		}
	}
	
	@Override
	public void dataLoad(int[] types) {
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetGoodsDetail",new String[][] {{ "Goods_ID", itemid}
				})});
	}
}
