/*
 * Shows one goods line of a time-based order report in three text views and keeps the breakfast,
 * lunch and dinner counts and prices for a details view. setText1 both displays its value and
 * stores it as Goods_Name, while setText2 and setText3 only display. The meal setters only store
 * their values. The details button sends code 2 with a seven-element array to the first handler
 * under the actFrom key in Frame.HANDLES.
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

public class Item_Time_OrderReport extends LinearLayout {
    TextView text1, text2, text3;
    Button bt_details;
    /**
     * These are the details payload fields, and each stays null until its setter runs.
     */
    String Goods_Name, BreakFastCount, BreakFastPrice, LunchCount,
            LunchPrice, DinnerCount, DinnerPrice;
    String actFrom;

    public Item_Time_OrderReport(Context context) {
        super(context);
        init();
    }

    public Item_Time_OrderReport(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_time_orderreport, this);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        bt_details = (Button) findViewById(R.id.bt_details);
        bt_details.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2,
                        new String[]{Goods_Name, BreakFastCount, BreakFastPrice, LunchCount, LunchPrice, DinnerCount, DinnerPrice});
            }
        });
    }

    public void setText1(String str) {
        // Stored so that the details message carries the same name that text1 shows.
        Goods_Name = str;
        text1.setText(str);
    }

    public void setText2(String str) {
        text2.setText(str);
    }

    public void setText3(String str) {
        text3.setText(str);
    }

    public void setActFrom(String ActFrom) {
        this.actFrom = ActFrom;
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
