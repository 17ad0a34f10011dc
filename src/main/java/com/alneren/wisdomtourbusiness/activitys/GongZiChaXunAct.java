/*
 * Shows a finance menu of three tiles. The first two tiles open other screens directly. The third
 * tile first asks the server whether the user holds the ZXYS_Power permission. Only a reply where
 * both IsSuccess and Datas read "true" opens the budget page in a web view; every other reply
 * shows a no-permission toast.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_ZXYS_Power;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class GongZiChaXunAct extends MActivity {
    private HeadLayout headlayout;
    TextView t1, t2, t3;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.gongzichaxun);
        headlayout = (HeadLayout) findViewById(R.id.header);
        headlayout.setTitle("财务查询");
        headlayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        t1 = (TextView) findViewById(R.id.gridview_item_tv1);
        t2 = (TextView) findViewById(R.id.gridview_item_tv2);
        t3 = (TextView) findViewById(R.id.gridview_item_tv3);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KEY_FROM 80 is passed as-is to tell CommonFirstActivity which entry was used.
                startActivity(new Intent(GongZiChaXunAct.this, CommonFirstActivity.class).putExtra("KEY_FROM", 80));
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GongZiChaXunAct.this, AcademicCardInfoListAct.class));
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile does not open anything by itself. Navigation waits for the permission
                // reply in disposeMessage.
                dataLoad(null);
            }
        });
    }

    private void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void disposeMessage(Son son) throws Exception {
        // Replies without a parsed body are dropped silently, so the user gets no toast in that
        // case.
        if (son.build != null) {
            switch (son.mgetmethod) {
                case "ZXYS_Power":
                    Data_ZXYS_Power data = (Data_ZXYS_Power) son.build;
                    // IsSuccess is compared case-insensitively, but Datas is compared exactly. So
                    // "TRUE" passes the first check, while Datas "True" is denied.
                    if (data.IsSuccess.equalsIgnoreCase("true")) {
                        if (data.Datas.equals("true")) {
                            // The page address carries the login euid and a fixed authorityCode as
                            // query parameters and opens under the title "预算执行".
                            String url = "http://finance.example:7005/xmyszx?" + "Euid=" + Utility.getLoginParserBean(this).getEuid() + "&authorityCode=001";
                            startActivity(new Intent(this, OAWebViewAct.class).putExtra("title",
                                    "预算执行").putExtra("url", url));
                        } else {
                            showToastShort("您没有权限进入");
                        }
                    } else {
                        // A failed request shows the same message as a denied permission, so the
                        // two cases look alike to the user.
                        showToastShort("您没有权限进入");
                    }
                    break;

            }
        }
    }

    @Override
    public void dataLoad(int[] types) {
        // Sends only the login euid; the types argument is not read.
        loadData(new Updateone2jsonc[]{new Updateone2jsonc("ZXYS_Power",
                new String[][]{{"euid", Utility.getLoginParserBean(this).getEuid()}})});
    }
}
