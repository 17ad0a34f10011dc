package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;

import com.lornera.elementlib.common.MD5;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;

/**
 * 迎新 - 查看学生: the welcome service's student page in the web page screen, signed in with the same
 * account and token as the service's HasAuth/GetItems/GetKey requests.
 */
public class YingxinWebActivity extends WebViewAct {

    @Override
    protected void create(Bundle savedInstanceState) {
        String euid = Utility.getLoginParserBean(this).getEuid();
        getIntent().putExtra("title", "查看学生").putExtra("url", getResources().getString(R.string.host_sso_url)
                + "Students?elong_auth_account=" + euid + "&elong_auth_token=" + MD5.encrypt32(euid + "AUTH_SALT_PLACEHOLDER"));
        super.create(savedInstanceState);
    }
}
