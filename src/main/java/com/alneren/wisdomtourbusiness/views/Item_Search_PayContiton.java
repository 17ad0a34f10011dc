/*
 * Shows up to three payment-condition choices for order search as buttons. All three start
 * invisible, and each setTextN makes its own button visible and labels it. A caller with two
 * conditions calls setText1 and setText2, and the third button stays hidden. A tap sends code 1
 * with that button's label to the first handler under the actFrom key in Frame.HANDLES, so the
 * label itself is the value passed on.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

/**
 * 搜索订单时，付款条件缀合的流式布局模型
 */
public class Item_Search_PayContiton extends LinearLayout {
    Button bt_1, bt_2, bt_3;
    String actFrom;

    /**
     * Only a Context constructor is defined, so layout XML cannot inflate this class directly and
     * callers must build it in code.
     */
    public Item_Search_PayContiton(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_paycondition, this);

        bt_1 = (Button) findViewById(R.id.bt_1);
        bt_2 = (Button) findViewById(R.id.bt_2);
        bt_3 = (Button) findViewById(R.id.bt_3);
        // INVISIBLE rather than GONE, so an unused button still keeps its place in the layout.
        bt_1.setVisibility(View.INVISIBLE);
        bt_2.setVisibility(View.INVISIBLE);
        bt_3.setVisibility(View.INVISIBLE);
        bt_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with an empty label sends nothing; for example, setText1("") shows a
                // blank button that does nothing when tapped.
                if (!bt_1.getText().toString().equals("")) {
                    ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,
                            bt_1.getText().toString());
                }
            }
        });

        bt_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bt_2.getText().toString().equals("")) {
                    ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,
                            bt_2.getText().toString());
                }
            }
        });

        bt_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!bt_3.getText().toString().equals("")) {
                    ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1,
                            bt_3.getText().toString());
                }
            }
        });
    }

    public void setText1(String str) {
        bt_1.setVisibility(View.VISIBLE);
        bt_1.setText(str);
    }

    public void setText2(String str) {
        bt_2.setVisibility(View.VISIBLE);
        bt_2.setText(str);
    }

    public void setText3(String str) {
        bt_3.setVisibility(View.VISIBLE);
        bt_3.setText(str);
    }

    public void setActFrom(String ActFrom) {
        this.actFrom = ActFrom;
    }
}
