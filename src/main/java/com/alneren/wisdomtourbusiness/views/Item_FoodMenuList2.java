/*
 * Row with two product cells, each with an image, a title, a struck-through old price and a new
 * price. Each cell has its own setters and item ID, and a tap sends message 1 with that cell's ID
 * to the first handler registered under actFrom. Both cells stay visible whatever their IDs are. A
 * cell whose ID is null or empty ignores taps.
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

public class Item_FoodMenuList2 extends LinearLayout {
	MImageView img, img2;
	TextView title, oldprice, newprice;
	LinearLayout cliclayout1, cliclayout2;
	TextView title2, oldprice2, newprice2;
	/**
	 * Null until set; the click listeners check them on every tap, not when the listeners are
	 * attached.
	 */
	String itemid, itemid2;

	String actFrom;

	public Item_FoodMenuList2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Item_FoodMenuList2(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater factory = LayoutInflater.from(getContext());
		factory.inflate(R.layout.item_foodmenulist2, this);

		img = (MImageView) findViewById(R.id.image);
		title = (TextView) findViewById(R.id.title);
		oldprice = (TextView) findViewById(R.id.oldprice);
		newprice = (TextView) findViewById(R.id.newprice);

		img2 = (MImageView) findViewById(R.id.image2);
		title2 = (TextView) findViewById(R.id.title2);
		oldprice2 = (TextView) findViewById(R.id.oldprice2);
		newprice2 = (TextView) findViewById(R.id.newprice2);

		cliclayout1 = (LinearLayout) findViewById(R.id.clic_layout1);
		cliclayout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty itemid skips the handler lookup entirely, so actFrom need not be
				// set for rows where nothing is tapped with a real ID.
				if (itemid != null && !itemid.equals(""))
					((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,
							itemid);
			}
		});

		cliclayout2 = (LinearLayout) findViewById(R.id.clic_layout2);
		cliclayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemid2 != null && !itemid2.equals(""))
					((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,
							itemid2);
			}
		});
	}

	public void setImg(Object obj) {
		img.setObj(obj);
	}

	public void setTitle(String Title) {
		title.setText(Title);
	}

	public void setNewPrice(String newprice) {
		this.newprice.setText("￥" + newprice);
	}

	public void setOldPrice(String oldprice) {
		this.oldprice.setText("￥" + oldprice);
		this.oldprice.getPaint().setAntiAlias(true);// 抗锯齿
		this.oldprice.getPaint().setFlags(this.oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public void setImg2(Object obj) {
		img2.setObj(obj);
	}

	public void setTitle2(String Title) {
		title2.setText(Title);
	}

	public void setNewPrice2(String newprice) {
		newprice2.setText("￥" + newprice);
	}

	/**
	 * Same strike-through as setOldPrice: the flag is OR-ed into the current paint flags, so
	 * calling it again changes nothing.
	 */
	public void setOldPrice2(String oldprice) {
		this.oldprice2.setText("￥" + oldprice);
		oldprice2.getPaint().setAntiAlias(true);// 抗锯齿
		oldprice2.getPaint().setFlags(oldprice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	/**
	 * Only stores the ID; unlike the reference-free setters it does not change the second cell's
	 * visibility.
	 */
	public void setItemid2(String itemid2) {
		this.itemid2 = itemid2;
	}

	public void setActFrom(String actFrom) {
		this.actFrom = actFrom;
	}
}
