package com.alneren.wisdomtourbusiness.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.domains.MsgBean;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cn.jpush.android.api.JPushInterface;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of this package do as the user and as the system: start the app, tap tiles, deliver pushes. */
final class Screens {

    private Screens() {
    }

    /** MainActivity as the launcher starts it. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity the current tab shows. */
    static Activity tab(MainActivity main) {
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Swipes the home tiles to the page and taps the tile with the label. */
    static void tapTile(MainActivity main, int page, String label) {
        ViewPager pager = tab(main).findViewById(R.id.pagerlay);
        pager.setCurrentItem(page - 1, false);
        ShadowLooper.idleMainLooper();
        View tile = AppTest.find(pager, label);
        if (tile == null) {
            throw new AssertionError("no tile " + label + " on page " + page);
        }
        tile.performClick();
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
