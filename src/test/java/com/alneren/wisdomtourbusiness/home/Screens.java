package com.alneren.wisdomtourbusiness.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.MsgBean;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cn.jpush.android.api.JPushInterface;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of this package read and do as the system: the page a WebView loads, pushes delivered, the MD5 of a signed address. */
final class Screens {

    private Screens() {
    }

    /** The page a screen's WebView was told to load. */
    static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The broadcast the push service sends the app, with the message's fields (a MsgBean) as its extra. */
    static void push(String action, String id, String type, String title, String url) {
        Context app = RuntimeEnvironment.getApplication();
        MsgBean msg = new MsgBean();
        msg.setMsgID(id);
        msg.setType(type);
        msg.setTitle(title);
        msg.setContent(title + "，详见附件。");
        msg.setMsgTime("202609011030");
        msg.setUrl(url);
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, title).putExtra(JPushInterface.EXTRA_EXTRA, new Gson().toJson(msg));
        app.sendBroadcast(intent, app.getPackageName() + ".permission.JPUSH_MESSAGE");
        ShadowLooper.idleMainLooper();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
