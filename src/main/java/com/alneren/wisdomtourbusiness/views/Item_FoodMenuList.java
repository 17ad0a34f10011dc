/*
 * Single product row with an image, a title, a struck-through old price and a new price. A tap
 * sends message 1 with the stored item ID to the first handler registered under actFrom; the ID is
 * sent even when it is null or empty.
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

public class Item_FoodMenuList extends LinearLayout{
	MImageView img;
	TextView title,oldprice,newprice;
	LinearLayout cliclayout;
	/**
	 * Read when the row is tapped, so setItemid and setActFrom must be called before the row is
	 * used.
	 */
	String itemid;
	
	String actFrom;
	public Item_FoodMenuList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Item_FoodMenuList(Context context) {
		super(context);
		init();
	}
	private void init(){
		LayoutInflater factory = LayoutInflater.from(getContext());
		factory.inflate(R.layout.item_foodmenulist, this);
		
		img=(MImageView)findViewById(R.id.image);
		title=(TextView)findViewById(R.id.title);
		
		oldprice=(TextView)findViewById(R.id.oldprice);
		newprice=(TextView)findViewById(R.id.newprice);
		cliclayout=(LinearLayout)findViewById(R.id.clic_layout);
		
		cliclayout.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,itemid);
			}
		});
	}
	public void setImg(Object obj){
		img.setObj(obj);
	}
	public void setTitle(String Title){
		title.setText(Title);
	}
	public void setNewPrice(String newprice){
		this.newprice.setText("￥"+newprice);
	}
	/**
	 * Puts ￥ in front and adds strike-through by OR-ing the flag into the existing paint flags,
	 * which keeps anti-aliasing and any other flags set.
	 */
	public void setOldPrice(String oldprice){
		this.oldprice.setText("￥"+oldprice);
		this.oldprice.getPaint().setAntiAlias(true);//抗锯齿
		this.oldprice.getPaint().setFlags(this.oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
	}
	public void setItemid(String itemid){
		this.itemid=itemid;
	}
	public void setActFrom(String actFrom){
		this.actFrom=actFrom;
	}
}
