/*
 * Displays one class line of an ordering report. The name, count and price go into three text
 * views, while the breakfast, lunch and dinner counts and prices are only stored. Pressing the
 * details button packs the name and the six meal values into a seven-element array. It sends that
 * array with code 2 to the first handler under the actFrom key in Frame.HANDLES, and any meal
 * setter left uncalled leaves a null entry.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

public class Item_Order_Time_Class extends LinearLayout {
    TextView t1, t2, t3;
    //查看详情
    Button bt_details;
    /**
     * These values are held only for the details message; none of them is shown in the row.
     */
    String className, BreakFastCount, BreakFastPrice, LunchCount,
            LunchPrice, DinnerCount, DinnerPrice;
    String actFrom = "";

    public Item_Order_Time_Class(Context context) {
        super(context);
        init();
    }

    public Item_Order_Time_Class(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_order_time_class, this);
        bt_details = (Button) findViewById(R.id.bt_details);
        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);

        bt_details.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2,
                        new String[]{className, BreakFastCount, BreakFastPrice, LunchCount, LunchPrice, DinnerCount, DinnerPrice});
            }
        });
    }

    public void setActFrom(String ActFrom) {
        this.actFrom = ActFrom;
    }

    public void setClassName(String str) {
        // className is both shown and kept for the details message, whereas the count and price
        // are display only.
        className = str;
        t1.setText(str);
    }

    public void setClassCount(String str) {
        t2.setText(str);
    }

    public void setClassPrice(String str) {
        t3.setText(str);
    }

    public void setBreakFastCount(String str) {
        BreakFastCount = str;
    }

    public void setBreakFastPrice(String str) {
        BreakFastPrice = str;
    }

    public void setLunchCount(String str) {
        LunchCount = str;
    }

    public void setLunchPrice(String str) {
        LunchPrice = str;
    }

    public void setDinnerCount(String str) {
        DinnerCount = str;
    }

    public void setDinnerPrice(String str) {
        DinnerPrice = str;
    }
}
