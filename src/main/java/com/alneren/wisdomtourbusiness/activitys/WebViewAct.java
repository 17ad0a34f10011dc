/*
 * Shows one web page inside the app: the header title comes from the intent's "title" extra or a
 * fixed fallback, the header's left button finishes the activity, and the WebView loads the "url"
 * extra with JavaScript turned on.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class WebViewAct extends MActivity {
    WebView web;
    String url = "";
    private HeadLayout headlayout;
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.webview);
        headlayout = (HeadLayout) findViewById(R.id.header);
        if(getIntent()!=null&&getIntent().getStringExtra("title")!=null){
            headlayout.setTitle(getIntent().getStringExtra("title"));
        }else{
            headlayout.setTitle("\u6761\u6b3e");
        }
        headlayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        web = (WebView) findViewById(R.id.webview);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBlockNetworkImage(false);
        // Returning true after loading the link into this same WebView keeps followed links inside
        // this view instead of passing them to the system.
        web.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                web.loadUrl(url);
                return true;
            }

        });
        // The url parameter inside the client above shadows this field, so the field only ever
        // holds the extra that is loaded at start.
        url = getIntent().getStringExtra("url");
        web.loadUrl(url);
    }
}
