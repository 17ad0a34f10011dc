/*
 * Shows one order row in the "my orders" list. init inflates the row layout and binds its image
 * and text views, and the setters fill those views from the caller's order data. setOrderNum and
 * setActFrom only store values. A tap on the clickable area reads both and sends message code 2
 * with the order number to the first handler registered under the actFrom key in Frame.HANDLES, so
 * both must be set before the row can be tapped.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.MImageView;
import com.alneren.wisdomtourbusiness.R;

/**
 * 我的订单
 */
public class Item_MyOrderList extends LinearLayout {
    MImageView img;
    TextView title, price, date, order_state;
    RelativeLayout clic_layout;
    /**
     * Kept only for the click message; the order number is never displayed.
     */
    String orderNum;
    /**
     * Key into Frame.HANDLES that selects which screen's handler receives the click.
     */
    String actFrom;

    public Item_MyOrderList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Item_MyOrderList(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.item_myorder, this);
        img = (MImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        date = (TextView) findViewById(R.id.date);
        order_state = (TextView) findViewById(R.id.order_state);

        clic_layout = (RelativeLayout) findViewById(R.id.clic_layout);
        // The listener reads orderNum and actFrom when the click happens, not at init, so values
        // set later by the setters are the ones sent.
        clic_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2,
                        orderNum);
            }
        });
    }

    public void setImg(Object o) {
        img.setObj(o);
    }

    public void setTitle(String str) {
        title.setText(str);
    }

    public void setPrice(String str) {
        // The caller passes the bare amount and the yuan sign is prefixed here, so "12.5" shows as
        // "￥12.5".
        price.setText("￥" + str);
    }

    public void setDate(String str) {
        date.setText(str);
    }

    public void setOrderNum(String OrderNum) {
        this.orderNum = OrderNum;
    }

    public void setOrder_State(String str) {
        // Only "1" (order not consumed) and "2" (order consumed) change the view. Any other value
        // leaves the previous text and color in place, and a null str throws NullPointerException.
        if (str.equals("1")) {
            order_state.setTextColor(0xff333333);
            order_state.setText("订单未消费");
        } else if (str.equals("2")) {
            order_state.setTextColor(0xff999999);
            order_state.setText("订单已消费");
        }
    }

    public void setActFrom(String ActFrom) {
        this.actFrom = ActFrom;
    }
}
