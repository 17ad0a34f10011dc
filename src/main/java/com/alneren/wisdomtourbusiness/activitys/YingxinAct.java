/*
 * Shows up to six action entries whose visibility is chosen from two intent extras: the boolean
 * "ret", and whether "msg" contains "GetKey", "GetItems" or "Teacher". Every entry shares one
 * listener type that switches on the tapped view's id and either opens CaptureActivity with a
 * "from" extra or opens YingxinWebActivity. Several ids lead to the same action, so the branches
 * below mostly decide which grid slot shows it.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.zxing.activity.CaptureActivity;

/**
 * 迎新的展示页面
 */
public class YingxinAct extends MActivity {
    /**
     * 标题栏
     */
    private HeadLayout headlayout;
    /**
     * By the listener, t1 starts the scanner with "two", t2 and t12 start it with "three", and t3,
     * t13 and t22 open YingxinWebActivity.
     */
    TextView t1,t2,t3,t12,t13,t22;
    private boolean ret;
    private String msg;
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.yingxinshow);
        headlayout = (HeadLayout) findViewById(R.id.header);
        headlayout.setTitle("迎新");
        headlayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing "ret" reads as false, which skips every use of msg; when ret is true, msg is
        // searched with contains and so must be present.
        ret = getIntent().getBooleanExtra("ret",false);
        msg = getIntent().getStringExtra("msg");
        t1 = (TextView) findViewById(R.id.gridview_item_tv1);
        t12 = (TextView) findViewById(R.id.gridview_item_tv12);
        t13 = (TextView) findViewById(R.id.gridview_item_tv13);
        t2 = (TextView) findViewById(R.id.gridview_item_tv2);
        t22 = (TextView) findViewById(R.id.gridview_item_tv22);
        t3 = (TextView) findViewById(R.id.gridview_item_tv3);
        t1.setOnClickListener(new onclic());
        t12.setOnClickListener(new onclic());
        t13.setOnClickListener(new onclic());
        t2.setOnClickListener(new onclic());
        t22.setOnClickListener(new onclic());
        t3.setOnClickListener(new onclic());

        // For msg "GetKey,GetItems,Teacher", t1, t2 and t3 are shown and t12, t13 and t22 are
        // gone. For msg "GetItems" alone, t12 is shown, t1, t2, t13 and t22 are gone, and t3 is
        // INVISIBLE, which keeps its slot's space while GONE removes a view from layout.
        if(ret){
            if(msg.contains("GetKey")){
                t1.setVisibility(View.VISIBLE);
                t12.setVisibility(View.GONE);
                t13.setVisibility(View.GONE);
                if(msg.contains("GetItems")){
                    t2.setVisibility(View.VISIBLE);
                    t22.setVisibility(View.GONE);
                    if(msg.contains("Teacher")){
                        t3.setVisibility(View.VISIBLE);
                    }else{
                        t3.setVisibility(View.INVISIBLE);
                    }
                }else{
                    // Without GetItems the student entry moves from t3 to t22, and t3 turns
                    // INVISIBLE so its grid cell stays reserved.
                    t3.setVisibility(View.INVISIBLE);
                    t2.setVisibility(View.GONE);
                    if(msg.contains("Teacher")){
                        t22.setVisibility(View.VISIBLE);
                    }else{
                        t22.setVisibility(View.GONE);
                    }
                }
            }else{
                // Without GetKey the key-scan entry t1 is hidden and the item scan moves to t12,
                // while the student entry falls back to t22 or t13 instead of t3.
                t1.setVisibility(View.GONE);
                t3.setVisibility(View.INVISIBLE);
                t2.setVisibility(View.GONE);
                if(msg.contains("GetItems")){
                    t12.setVisibility(View.VISIBLE);
                    t13.setVisibility(View.GONE);
                    if(msg.contains("Teacher")){
                        t22.setVisibility(View.VISIBLE);
                    }else{
                        t22.setVisibility(View.GONE);
                    }
                }else{
                    t22.setVisibility(View.GONE);
                    if(msg.contains("Teacher")){
                        t13.setVisibility(View.VISIBLE);
                    }else{
                        t13.setVisibility(View.GONE);
                    }
                }

            }
        }else{
            // With ret false only t13 is shown, so the screen offers just the YingxinWebActivity
            // entry.
            t1.setVisibility(View.GONE);
            t12.setVisibility(View.GONE);
            t13.setVisibility(View.VISIBLE);
            t2.setVisibility(View.GONE);
            t22.setVisibility(View.GONE);
            t3.setVisibility(View.GONE);
        }
    }

    /**
     * Instances hold no state, so giving each view its own instance behaves the same as sharing
     * one; the action depends only on v.getId().
     */
    public class onclic implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.gridview_item_tv1: {// 扫描钥匙
                    Intent openCameraIntent = new Intent(YingxinAct.this, CaptureActivity.class);
                    openCameraIntent.putExtra("from", "two");
                    startActivity(openCameraIntent);
                }
                    break;
                case R.id.gridview_item_tv2: { // 扫描物品
                    Intent openCameraIntent = new Intent(YingxinAct.this, CaptureActivity.class);
                    openCameraIntent.putExtra("from", "three");
                    startActivity(openCameraIntent);
                }
                    break;
                case R.id.gridview_item_tv3: // 查看学生
                    Intent intent3 = new Intent(YingxinAct.this, YingxinWebActivity.class);
                    startActivity(intent3);
                    break;
                // Same action as tv2, so whichever of the two is visible behaves alike.
                case R.id.gridview_item_tv12: { // 扫描物品
                    Intent openCameraIntent = new Intent(YingxinAct.this, CaptureActivity.class);
                    openCameraIntent.putExtra("from", "three");
                    startActivity(openCameraIntent);
                    break;
                }

                case R.id.gridview_item_tv13: // 查看学生
                    intent = new Intent(YingxinAct.this, YingxinWebActivity.class);
                    startActivity(intent);
                    break;
                case R.id.gridview_item_tv22: // 查看学生
                    intent = new Intent(YingxinAct.this, YingxinWebActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

}
