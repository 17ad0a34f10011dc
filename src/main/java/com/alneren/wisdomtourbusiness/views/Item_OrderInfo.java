/*
 * Shows one order row with buyer details (euid, name, phone) next to the order image, title,
 * price, date and consumption state. The setters write straight into the views bound by init,
 * while setOrderNum and setActFrom only store values that the click listeners read later. Tapping
 * the row sends code 2 with the order number to the first handler under the actFrom key in
 * Frame.HANDLES. Tapping the phone text sends code 3 with the displayed phone text to the first
 * handler under the fixed key "OrderInfoList_FrameAg", whatever actFrom holds.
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
 * 订单信息条目
 */
public class Item_OrderInfo extends LinearLayout {
    MImageView img;
    TextView title, price, euid, name, phone, date, order_state;
    RelativeLayout clic_layout;
    String actFrom;
    String orderNum;

    public Item_OrderInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Item_OrderInfo(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_orderinfo, this);
        img = (MImageView) findViewById(R.id.image);
        // The layout uses generic ids text1 to text7, and this block is where each one gets its
        // meaning, so any reordering in the layout must be mirrored here.
        title = (TextView) findViewById(R.id.text1);
        price = (TextView) findViewById(R.id.text2);
        date = (TextView) findViewById(R.id.text3);
        euid = (TextView) findViewById(R.id.text4);
        name = (TextView) findViewById(R.id.text5);
        phone = (TextView) findViewById(R.id.text6);
        order_state = (TextView) findViewById(R.id.text7);
        clic_layout = (RelativeLayout) findViewById(R.id.clic_layout);
        clic_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2,
                        orderNum);
            }
        });
        // Unlike the row click, this target is fixed and does not use actFrom. The payload is
        // whatever text setPhone last wrote, read from the view at click time.
        phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MHandler) Frame.HANDLES.get("OrderInfoList_FrameAg").get(0)).sent(3,
                        phone.getText().toString());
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
        // Shows the bare amount after a yuan sign, so "80" becomes "￥80".
        price.setText("￥" + str);
    }

    public void setEuid(String str) {
        euid.setText(str);
    }

    public void setName(String str) {
        name.setText(str);
    }

    public void setPhone(String str) {
        phone.setText(str);
    }

    public void setDate(String str) {
        date.setText(str);
    }

    public void setOrder_State(String str) {
        // Applies the same two-state mapping as the order list row. Other values leave the view
        // unchanged, and null throws NullPointerException.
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

    public void setOrderNum(String OrderNum) {
        this.orderNum = OrderNum;
    }
}
