/*
 * Hosts three order list activities under one header and switches between them with a radio group.
 * Each radio button id is bound to a child intent, and the checked button picks which child fills
 * the content layout. Other code can drive the group through disposeMsg, either to check a tab or
 * to show a spending and points summary.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivityGroup;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class Food_FrameAg extends MActivityGroup {
    private RadioGroup group;
    private HeadLayout headlayout;
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.food_frame);
        setId("Food_FrameAg");
        headlayout = (HeadLayout) findViewById(R.id.header);
        headlayout.setTitle("订单列表");
        headlayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text = (TextView) findViewById(R.id.text);
        layout = (AMLayout) findViewById(R.id.freelayout);
        // Children added below are shown inside this layout when setCurrent selects them.
        setContentLayout(layout);
        group = (RadioGroup) findViewById(R.id.group);

        Intent intent;
        intent = new Intent(this, MyOrderListAct1.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Each child is keyed by its radio button id, so setCurrent with that id shows that list.
        addChild(R.id.rbt1, "orderdetails1", intent);
        intent = new Intent(this, MyOrderListAct2.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        addChild(R.id.rbt2, "orderdetails2", intent);
        intent = new Intent(this, MyOrderListAct3.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        addChild(R.id.rbt3, "orderdetails3", intent);

        // getCheckedRadioButtonId returns -1 when nothing is checked. In that case no child is
        // shown until the user picks a tab.
        int nowCheckedRadioId = group.getCheckedRadioButtonId();
        if (nowCheckedRadioId != -1) {
            setCurrent(nowCheckedRadioId);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setCurrent(checkedId);
            }
        });

    }

    TextView text;
    private AMLayout layout;

    private long exitTime = 0;

    @Override
    public void disposeMsg(int id, Object result) {
        if (id == 1) {
            // Message 1 carries a radio button id. Checking it fires the change listener, which
            // calls setCurrent, so the tab and the shown list change together.
            group.check((Integer) result);
        } else if (id == 2) {
            // Message 2 expects at least two strings: amount and points. For example, {"30","3"}
            // shows "共消费30元,获得积分3分".
            String[] strs = (String[]) result;
            text.setText("共消费" + strs[0] + "元,获得积分" + strs[1] + "分");
        }
    }

    String interfaceName = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press is consumed, and it closes the whole group at once; other keys go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
