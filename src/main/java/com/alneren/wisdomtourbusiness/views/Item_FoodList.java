/*
 * Grid row with two product cells side by side, each with an image, a title, a struck-through old
 * price and a new price. Tapping a cell sends message 1 with that cell's item ID to the first
 * handler registered under actFrom, so setActFrom and the item IDs must be set before any tap.
 * setItemid2 also decides whether the second cell is shown, so a row can carry a single product.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.MImageView;
import com.alneren.wisdomtourbusiness.R;

public class Item_FoodList extends LinearLayout{
	MImageView img1;
	TextView title1,oldprice1,newprice1;
	LinearLayout cliclayout1;
	MImageView img2;
	TextView title2,oldprice2,newprice2;
	LinearLayout cliclayout2;
	/**
	 * The listeners read these when a tap happens, so later calls to setItemid1 and setItemid2
	 * change what is sent.
	 */
	String itemid1,itemid2;
	
	String actFrom;
	public Item_FoodList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Item_FoodList(Context context) {
		super(context);
		init();
	}
	private void init(){
		LayoutInflater factory = LayoutInflater.from(getContext());
		factory.inflate(R.layout.item_foodlist, this);
		
		img1=(MImageView)findViewById(R.id.image1);
		title1=(TextView)findViewById(R.id.title1);
		oldprice1=(TextView)findViewById(R.id.oldprice1);
		newprice1=(TextView)findViewById(R.id.newprice1);
		cliclayout1=(LinearLayout)findViewById(R.id.clic_layout1);
		
		img2=(MImageView)findViewById(R.id.image2);
		title2=(TextView)findViewById(R.id.title2);
		oldprice2=(TextView)findViewById(R.id.oldprice2);
		newprice2=(TextView)findViewById(R.id.newprice2);
		cliclayout2=(LinearLayout)findViewById(R.id.clic_layout2);
		
		cliclayout1.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,itemid1);
			}
		});
		cliclayout2.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,itemid2);
			}
		});
	}
	public void setImg1(Object obj){
		img1.setObj(obj);
	}
	public void setTitle1(String Title){
		title1.setText(Title);
	}
	/**
	 * Puts the ￥ sign in front of the price. The strike-through flag is OR-ed into the paint's
	 * existing flags, so other flags are kept and repeat calls leave the paint unchanged.
	 */
	public void setOldPrice1(String oldprice){
		oldprice1.setText("￥"+oldprice);
		oldprice1.getPaint().setAntiAlias(true);//抗锯齿
		oldprice1.getPaint().setFlags(oldprice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
	}
	public void setNewPrice1(String newprice){
		newprice1.setText("￥"+newprice);
	}
	public void setItemid1(String itemid1){
		this.itemid1=itemid1;
	}
	public void setImg2(Object obj){
		img2.setObj(obj);
	}
	public void setTitle2(String Title){
		title2.setText(Title);
	}
	public void setOldPrice2(String oldprice){
		oldprice2.setText("￥"+oldprice);
		oldprice2.getPaint().setAntiAlias(true);//抗锯齿
		oldprice2.getPaint().setFlags(oldprice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
	}
	public void setNewPrice2(String newprice){
		newprice2.setText("￥"+newprice);
	}
	/**
	 * An empty ID hides the second cell with INVISIBLE, which keeps its space so the first cell
	 * keeps its width. Any other ID sets it VISIBLE again, so a cell hidden once can be shown
	 * later. A null ID throws.
	 */
	public void setItemid2(String itemid2){
		this.itemid2=itemid2;
		if(itemid2.equals("")){
			cliclayout2.setVisibility(INVISIBLE);
		} else{
			cliclayout2.setVisibility(VISIBLE);
		}
	}
	public void setActFrom(String actFrom){
		this.actFrom=actFrom;
	}
}
