/*
 * Drives the club-following flow through the app's screens: the user center opens the grid of
 * followed clubs, its button opens the list of all clubs, a row opens one club's page, and that
 * page opens an article. The two private helpers read the grid by asking its adapter for a fresh
 * view of each tile and gathering the texts shown. Each test waits for the asynchronous loads with
 * waitFor before it asserts anything. Results are handed back down the activity stack by hand with
 * receiveResult, which is what makes the lists underneath reload.
 */
package com.alneren.wisdomtourbusiness.community;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.SheTuanFragmentList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: clubs (用户中心 → 我关注的社团, CommonFirstActivity 55 → all clubs 21 → a club's page CommonSecondActivity 40). */
public class ClubTest extends CommunityTestBase {

    /** The tiles of the followed clubs' grid. */
    private static String tiles(Activity myClubs) {
        // Views come from the adapter rather than from the laid-out grid, so the joined string
        // reflects the adapter's data at call time; that lets waitFor poll it until a load lands.
        GridView grid = (GridView) myClubs.findViewById(R.id.gridview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            sb.append(shownTexts(grid.getAdapter().getView(i, null, grid)));
        }
        return sb.toString();
    }

    /**
     * Returns the first tile whose texts contain the name, as a substring, and throws
     * AssertionError naming the club if none does, so a missing club fails the test with a
     * readable message.
     */
    private static View tile(Activity myClubs, String name) {
        ListAdapter adapter = ((GridView) myClubs.findViewById(R.id.gridview)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each call builds a new tile view, and clicks on it reach whatever listeners the
            // adapter attached while building it.
            View tile = adapter.getView(i, null, (GridView) myClubs.findViewById(R.id.gridview));
            if (shownTexts(tile).contains(name)) {
                return tile;
            }
        }
        throw new AssertionError("no club " + name);
    }

    @Test
    public void followsAClubAndReadsItsArticles() throws Exception {
        // lay5 opens the followed clubs; for S2002 the grid must hold 书法社 and not yet 摄影协会, which
        // the later follow adds.
        userCenter("S2002").findViewById(R.id.lay5).performClick();
        CommonFirstActivity myClubs = follow(CommonFirstActivity.class);
        waitFor(() -> tiles(myClubs).contains("书法社"));
        assertFalse(tiles(myClubs).contains("摄影协会"));

        myClubs.findViewById(R.id.allShetuanBtn).performClick();
        CommonFirstActivity allClubs = follow(CommonFirstActivity.class);
        ListView clubs = list(allClubs, SheTuanFragmentList.class);
        // The list of all clubs shows four rows, and 摄影协会 starts at 28 followers, so following it
        // should bring the count to 29.
        waitFor(() -> rows(clubs).size() == 4);
        assertTrue(shownTexts(row(clubs, "摄影协会")).contains("[关注：28]"));

        tapRow(clubs, "摄影协会");
        CommonSecondActivity club = follow(CommonSecondActivity.class);
        waitFor(() -> shownTexts(club.getWindow().getDecorView()).contains("[关注：28][查看：165]"));
        settle();
        TextView mygz = (TextView) club.findViewById(R.id.mygz);
        assertEquals("我要关注", mygz.getText().toString());
        mygz.performClick();
        // Following flips the label from 我要关注 to 我已关注, shows a toast, and raises item_gz from
        // 关注：28 to 关注：29.
        waitFor(() -> "我已关注".contentEquals(mygz.getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关注：29", ((TextView) club.findViewById(R.id.item_gz)).getText().toString());
        assertEquals("jianjie_logo", club.getResources().getResourceEntryName(2130837706)); // SheTuanDetailFragment's logo id
        // the system re-creates the club page (a rotation, say)
        CommonSecondActivity again = recreated(club);
        waitFor(() -> shownTexts(again.getWindow().getDecorView()).contains("秋季校园外拍活动报名"));

        ListView articles = (ListView) club.findViewById(R.id.custom_list_view);
        waitFor(() -> rows(articles).size() > 0);
        // the end of a list that holds every article asks for no page again
        int shown = rows(articles).size();
        // Reads the list's private scroll listener by reflection and reports a scroll in which the
        // first visible item is 0 and the visible count equals the total, so the end is in view,
        // then an idle state. Waiting for Utility's static progressDialog to be null lets any
        // request started by that finish; an unchanged row count shows that no further page was
        // appended.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(articles, "mOnScrollListener");
        scroll.onScroll(articles, 0, articles.getAdapter().getCount(), articles.getAdapter().getCount());
        scroll.onScrollStateChanged(articles, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> ReflectionHelpers.getStaticField(Utility.class, "progressDialog") == null);
        settle();
        assertEquals(shown, rows(articles).size());
        tapRow(articles, "秋季校园外拍活动报名");
        CommonThirdActivity article = follow(CommonThirdActivity.class);
        // Tapping the article opens CommonThirdActivity, whose WebView loads the article's page,
        // built with the article's id.
        assertEquals("http://www.school.example/wap/show.php?id=304", shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());

        // The club page's result intent is passed to the all-clubs list, whose row then shows the
        // new count of 29; the all-clubs result code, with no data, is then passed to the grid,
        // which reloads and shows the newly followed club.
        shadowOf(allClubs).receiveResult(club.getIntent(), Activity.RESULT_OK, shadowOf(club).getResultIntent());
        assertTrue(shownTexts(row(clubs, "摄影协会")).contains("[关注：29]"));
        shadowOf(myClubs).receiveResult(allClubs.getIntent(), shadowOf(allClubs).getResultCode(), null);
        waitFor(() -> tiles(myClubs).contains("摄影协会"));
    }

    @Test
    public void unfollowsClubs() throws Exception {
        // S2001 starts out following both 篮球社 and 青年志愿者协会, so the grid must show both before
        // either is touched.
        userCenter("S2001").findViewById(R.id.lay5).performClick();
        CommonFirstActivity myClubs = follow(CommonFirstActivity.class);
        waitFor(() -> tiles(myClubs).contains("篮球社") && tiles(myClubs).contains("青年志愿者协会"));

        // status_tv on a tile unfollows at once; after the toast, the grid no longer lists 篮球社,
        // and the first stored follow row for S2001 holds cid 1.
        tile(myClubs, "篮球社").findViewById(R.id.status_tv).performClick();
        waitForToast("取消关注成功！");
        assertFalse(tiles(myClubs).contains("篮球社"));
        assertEquals("1", stored("club_follows", "uid", "S2001").get("cid").getAsString()); // 篮球社 (3) no longer followed

        // The tile's headimg opens that club's page, which starts as already followed; tapping
        // mygz reverses it to 我要关注 with its own toast.
        tile(myClubs, "青年志愿者协会").findViewById(R.id.headimg).performClick();
        CommonSecondActivity club = follow(CommonSecondActivity.class);
        TextView mygz = (TextView) club.findViewById(R.id.mygz);
        waitFor(() -> "我已关注".contentEquals(mygz.getText()));
        mygz.performClick();
        waitFor(() -> "我要关注".contentEquals(mygz.getText()));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }
}
