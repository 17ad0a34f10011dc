package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornera.elementlib.common.MD5;
import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

/**
 * 迎新 - 查看学生: the welcome service's student page, signed in with the same account and token
 * as the service's HasAuth/GetItems/GetKey requests.
 */
public class YingxinWebActivity extends MActivity {
    WebView web;
    private HeadLayout headlayout;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.webview);
        headlayout = (HeadLayout) findViewById(R.id.header);
        headlayout.setTitle("查看学生");
        headlayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        web = (WebView) findViewById(R.id.webview);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String euid = Utility.getLoginParserBean(this).getEuid();
        web.loadUrl(getResources().getString(R.string.host_sso_url) + "Students?elong_auth_account=" + euid
                + "&elong_auth_token=" + MD5.encrypt32(euid + "AUTH_SALT_PLACEHOLDER"));
    }
}
