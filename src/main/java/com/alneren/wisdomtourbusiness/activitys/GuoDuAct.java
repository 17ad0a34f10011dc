/*
 * Acts as an entry screen for campus food ordering. It offers two buttons: one opens the food menu
 * list and the other opens the order list frame. The header back button closes it.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class GuoDuAct extends MActivity {

    Button bt_1, bt_2;
    private HeadLayout headlayout;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.guodu);
        headlayout = (HeadLayout) findViewById(R.id.header);
        headlayout.setTitle("校园点餐");
        headlayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_1 = (Button) findViewById(R.id.bt_1);
        bt_2 = (Button) findViewById(R.id.bt_2);
        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu list without extras, so that screen starts with no selection
                // passed from here.
                startActivity(new Intent(GuoDuAct.this, FoodMenuList2Act.class));
            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuoDuAct.this, OrderInfoList_FrameAg.class));
            }
        });
    }
}
