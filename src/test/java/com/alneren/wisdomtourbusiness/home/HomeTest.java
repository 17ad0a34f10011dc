/*
 * Exercises MainActivity's tab host and the home tab. bannerImage() finds a banner page by its
 * Integer tag rather than by child position. The tests cover loading a banner picture, clicking
 * linked and unlinked images, auto-advance, an empty banner table, tab switching with the back
 * key, and home tiles that ask for a login or refuse students. The banner tests read the backend's
 * banners table. The empty-banner test empties that table in place and restores a copy in finally.
 */
package com.alneren.wisdomtourbusiness.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.TabFirstActivityWithTwoViewPager;
import com.alneren.wisdomtourbusiness.activitys.TabForthActivity;
import com.alneren.wisdomtourbusiness.activitys.TabSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity and its home page: the banner, the tabs, the back key, the tiles that ask for a login or refuse students. */
public class HomeTest extends AppTest {

    private static View bannerImage(ViewPager banner, int index) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The tag equal to the page index identifies the page. A page the ViewPager has not
            // built, which is usually any page beyond its neighbours, makes this fail.
            if (Integer.valueOf(index).equals(banner.getChildAt(i).getTag())) {
                return banner.getChildAt(i);
            }
        }
        throw new AssertionError("banner image " + index + " not shown");
    }

    @Test
    public void bannerScrollsAndOpensTheLinkOfAnImage() throws Exception {
        final Activity home = openTab(openMain(), R.id.main_tab_line);
        final ViewPager banner = home.findViewById(R.id.pagerimg);
        waitFor(() -> banner.getAdapter() != null);
        JsonArray images = Backend.ensureStarted().table("banners");
        // There is one indicator dot per banner row, so the dot count equals the table size.
        assertEquals(images.size(), ((ViewGroup) home.findViewById(R.id.image_tab_groupup)).getChildCount());
        // the image shows its picture (240×100), not the fail picture
        ImageView image = (ImageView) bannerImage(banner, 0);
        // The picture arrives asynchronously, so the wait checks both the drawable type and the
        // bitmap width.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 240);

        // an image with a link opens the page (CommonThirdActivity 6), which loads it
        bannerImage(banner, 0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent is checked exactly once.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonThirdActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("KEY_FROM", 0));
        String link = images.get(0).getAsJsonObject().get("LindUrl").getAsString();
        assertEquals(link, detail.getStringExtra("KEY_URL"));
        CommonThirdActivity page = follow(detail);
        // Following the intent creates the page, and its WebView must load exactly the link sent
        // in KEY_URL.
        assertEquals(link, Screens.loadedUrl(page));
        assertEquals("详情", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());

        // one without a link says so
        bannerImage(banner, 1).performClick();
        assertEquals("当前图片没有连接地址！", ShadowToast.getTextOfLatestToast());
        // The queue is empty here because the linked image's intent was already taken above.
        assertNull(shadowOf(home).getNextStartedActivity());

        // the banner moves on by itself every five seconds
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Advancing the main looper by five seconds runs the banner timer once. That moves page 0
        // to page 1 and selects the second dot.
        assertEquals(1, banner.getCurrentItem());
        assertTrue(((ViewGroup) home.findViewById(R.id.image_tab_groupup)).getChildAt(1).isSelected());
    }

    @Test
    public void aBannerWithoutImagesLeavesTheHomePageWorking() throws Exception {
        JsonArray images = Backend.ensureStarted().table("banners");
        // deepCopy keeps the rows, so finally can put them back after the table is emptied in
        // place.
        JsonArray seeded = images.deepCopy();
        try {
            // Rows are removed from the table object itself, so the home page loads a banner with
            // no images.
            while (images.size() > 0) {
                images.remove(0);
            }
            Activity home = openTab(openMain(), R.id.main_tab_line);
            waitFor(() -> ((ViewPager) home.findViewById(R.id.pagerimg)).getAdapter() != null);
            // Running the timer once with no pages must neither fail nor show a toast.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // no dots, and no error is reported
            assertEquals(0, ((ViewGroup) home.findViewById(R.id.image_tab_groupup)).getChildCount());
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            images.addAll(seeded);
        }
    }

    @Test
    public void tabsSwitchAndTheBackKeyTwiceLeaves() {
        MainActivity main = openMain();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabFirstActivityWithTwoViewPager);
        assertTrue(openTab(main, R.id.main_tab_station) instanceof TabSecondActivity);
        // Selection follows the active tab. Opening the fourth tab afterwards clears the second
        // tab's selected state.
        assertTrue(main.findViewById(R.id.main_tab_station).isSelected());
        assertTrue(openTab(main, R.id.main_tab_forth) instanceof TabForthActivity);
        assertFalse(main.findViewById(R.id.main_tab_station).isSelected());

        // back on another tab goes home; on home it asks once, then leaves
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabFirstActivityWithTwoViewPager);
        assertFalse(main.isFinishing());
        // On the home tab the first press only warns, and the press after the warning finishes the
        // activity.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void tilesAskForALoginAndRefuseStudents() {
        MainActivity main = openMain();
        Activity home = openTab(main, R.id.main_tab_line);
        // 教务信息 needs a login; after it the screen opens
        tapTile(main, "教务信息");
        // Tiles start their screens from the home tab activity, so the intents are read from its
        // shadow rather than from main's.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), ask.getComponent().getClassName());
        login("T1001", "123456");
        // Delivering RESULT_OK for the login request makes the home tab go on and open the tile's
        // screen.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonFirstActivity.class.getName(), opened.getComponent().getClassName());
        // KEY_FROM 36 is the screen code this tile is expected to pass to CommonFirstActivity.
        assertEquals(36, opened.getIntExtra("KEY_FROM", 0));

        // a login that is given up opens nothing
        main = openMain();
        home = openTab(main, R.id.main_tab_line);
        tapTile(main, "OA办公");
        // The login request is answered with RESULT_CANCELED, and the tile then opens nothing.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // students may not use OA or the finance query
        login("S2001", "123456");
        // Once a student is logged in, these tiles refuse at once with no login screen, and the
        // two tiles use different refusal texts.
        tapTile(main, "OA办公");
        assertEquals("您没有访问权限！", ShadowToast.getTextOfLatestToast());
        tapTile(main, "财务查询");
        assertEquals("亲，您没有访问权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tilesOfAUserNotLoggedInAskForALogin() {
        MainActivity main = openMain();
        Activity home = openTab(main, R.id.main_tab_line);
        // 社团 asks for a login
        tapTile(main, "社团");
        // This tile starts only the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // 目标管理 opens the target module after the login it asks for
        tapTile(main, "目标管理");
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), ask.getComponent().getClassName());
        login("T1001", "123456");
        // After the login, the test waits for F.baseUrl to be filled before it delivers the result
        // that opens the target module.
        waitFor(() -> F.baseUrl.length() > 0);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(TargetMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
