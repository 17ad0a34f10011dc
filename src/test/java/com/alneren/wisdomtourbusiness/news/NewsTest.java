/*
 * Exercises the news-style columns reached from home tiles: campus news with paging, an article's
 * like counter, the tab chooser and how it persists the chosen columns, and the notices, guide and
 * recruitment screens. The tests reach each page's pull-to-refresh ListView through the pager's
 * MyFragmentPagerAdapter. The counts they wait for include the extra header row that list adds, so
 * item positions start at 1. Paging is triggered by replaying the list's own scroll listener. The
 * chooser's result is handed back to the news screen by hand, because Robolectric records started
 * activities instead of running them.
 */
package com.alneren.wisdomtourbusiness.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.SelectTabActivityDialog;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.MyFragmentPagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Campus news, notices, guide, recruitment (SchoolNewsFragment, GetNews) and liking an article. */
public class NewsTest extends ScreenTest {

    @Test
    public void campusNewsPagesAndAnArticleIsLiked() {
        CommonFirstActivity news = openTile("校园新闻", CommonFirstActivity.class);
        // With no saved choice, the news screen opens with these five columns in this order.
        assertEquals("[校园新闻][教学时空][学生园地][教育视野][产教融合]", tabs(news));
        ListView list = list(news, 0);
        // The first page holds eight articles, plus the header row.
        waitFor(() -> list.getAdapter().getCount() == 1 + 8);
        // the end of the first page shows: the second (last) page is appended
        scrollToEnd(list);
        // After the scroll, two more articles are appended, making ten plus the header. Position
        // 10 is therefore the last one.
        waitFor(() -> list.getAdapter().getCount() == 1 + 10);
        assertEquals("2026级新生报到工作顺利完成", title(list, 10));
        // the system re-creates the news screen (a rotation, say)
        recreated(news);
        // Position 2 is the second article, after the header at 0.
        list.performItemClick(null, 2, 0);
        // follow takes the activity the tap started, so the article screen can be inspected.
        CommonSecondActivity article = follow(CommonSecondActivity.class);
        assertEquals("http://www.school.example/wap/show.php?id=1202", shadowOf(article.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        TextView like = article.findViewById(R.id.pick_zan_tv);
        // The like count loads asynchronously and starts at 30 for this article.
        waitFor(() -> "30".equals(like.getText().toString()));
        like.performClick();
        // One tap raises the count by one.
        waitFor(() -> "31".equals(like.getText().toString()));
        like.performClick();
        // A second tap on the same article is refused with a toast, and the count is not raised
        // again.
        assertEquals("亲 ，您已点过赞了", ShadowToast.getTextOfLatestToast());
        // the next article of the column, with its own likes
        ((ViewGroup) article.findViewById(R.id.bottom_lay)).getChildAt(2).performClick();
        // The third child of the bottom bar moves to the next article of the same column, and the
        // WebView loads that article.
        assertEquals("http://www.school.example/wap/show.php?id=1203", shadowOf(article.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        // The like label is reused and refreshed for the new article, so its count changes to that
        // article's own value.
        waitFor(() -> "4".equals(like.getText().toString()));
    }

    @Test
    public void tabChooserChangesAndKeepsTheTabs() {
        CommonFirstActivity news = openTile("校园新闻", CommonFirstActivity.class);
        // The right-hand title button asks for the tab chooser, and its Intent is captured from
        // the started-activity queue.
        news.findViewById(R.id.Right_tv).performClick();
        Intent ask = shadowOf(news).getNextStartedActivity();
        // The chooser is built from the captured Intent, because Robolectric never launches it by
        // itself.
        SelectTabActivityDialog chooser = Robolectric.buildActivity(SelectTabActivityDialog.class, ask).setup().get();
        ListView choices = chooser.findViewById(R.id.tab_list);
        // Unchecking every column first makes the empty-selection case checkable.
        for (int i = 0; i < choices.getCount(); i++) {
            choices.setItemChecked(i, false);
        }
        chooser.findViewById(R.id.ok_btn).performClick();
        // Confirming with no column checked is refused with a toast.
        assertEquals("请至少选择一个栏目", ShadowToast.getTextOfLatestToast());
        choices.setItemChecked(0, true);
        // The second column is found by its label in the ArrayAdapter, not by a fixed position.
        choices.setItemChecked(((android.widget.ArrayAdapter<String>) choices.getAdapter()).getPosition("系部动态"), true);
        chooser.findViewById(R.id.ok_btn).performClick();
        // The chooser's result Intent is delivered to the news screen by hand, as Android would
        // deliver it on return.
        shadowOf(news).receiveResult(ask, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("[校园新闻][系部动态]", tabs(news));
        // The chosen columns are kept in the main SharedPreferences under this key, joined by a
        // comma in tab order.
        assertEquals("校园新闻,系部动态", Utility.getStringFromMainSP(news, "SP_MAIN_TABS_JSON"));
        ((ViewPager) news.findViewById(R.id.pager)).setCurrentItem(1);
        // settle lets the pager create page 1 before its view is read.
        settle();
        // a column without articles shows the empty tip
        View empty = ((MyFragmentPagerAdapter) ((ViewPager) news.findViewById(R.id.pager)).getAdapter()).getItem(1).getView();
        // A column with no articles shows the tip view instead of rows.
        waitFor(() -> empty.findViewById(R.id.tip_tv).getVisibility() == View.VISIBLE);
        // the next visit opens with the kept tabs
        assertEquals("[校园新闻][系部动态]", tabs(openTile("校园新闻", CommonFirstActivity.class)));
    }

    @Test
    public void noticesGuideAndRecruitmentShowTheirColumns() {
        CommonFirstActivity notices = openTile("通知公告", CommonFirstActivity.class);
        // The notices screen shows its column title, then its first item after loading.
        assertTrue(shownTexts(notices).contains("[通知公告]"));
        waitFor(() -> shownTexts(notices).contains("[关于2026年元旦放假安排的通知]"));
        CommonFirstActivity jobs = openTile("校园招聘", CommonFirstActivity.class);
        // The recruitment screen shows two titles in its title bar, not a tab row.
        assertEquals("[职业动态][招聘信息]", shownTexts(jobs.findViewById(R.id.title_lay)));
        // Page 1 is the job-offer column. It has two offers plus the header.
        ListView offers = list(jobs, 1);
        waitFor(() -> offers.getAdapter().getCount() == 1 + 2);
        assertEquals("某软件公司招聘实习生", title(offers, 1));
        CommonFirstActivity guide = openTile("校园攻略", CommonFirstActivity.class);
        assertTrue(shownTexts(guide).contains("[校园攻略]"));
        // The guide screen has four columns of its own.
        assertEquals("[学校介绍][新生专栏][旅商学习][旅商生活]", tabs(guide));
        ListView intro = list(guide, 0);
        waitFor(() -> intro.getAdapter().getCount() == 1 + 2);
        assertTrue(shownTexts(intro).contains("[校园地图与楼宇分布]"));
    }

    private static String tabs(Activity activity) {
        // Reads all tab titles in one string, in the bracketed order shownTexts gives.
        return shownTexts(activity.findViewById(R.id.lay_tabtitle));
    }

    private static ListView list(FragmentActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The page view comes from the adapter's fragment, so the page must already exist.
        View root = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        // The app's rows live in the refreshable ListView inside the pull-to-refresh wrapper. Its
        // adapter also includes that wrapper's header row.
        return ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static String title(ListView list, int position) {
        // The row view is built afresh with a null convertView, so rows outside the visible area
        // can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_title)).getText().toString();
    }

    /** A user's scroll gesture that shows the last item. */
    private static void scrollToEnd(ListView list) {
        // The list's scroll listener is held in the private AbsListView field mOnScrollListener,
        // so it is read by reflection to replay a gesture.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        // A touch-scroll state starts the gesture the listener expects.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // The first visible item is 0, and the visible count equals the total. With ten rows, for
        // example, onScroll(list, 0, 10, 10) means the last row is on screen.
        listener.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
        // Returning to idle ends the gesture. The test then waits for the next page to be
        // appended.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
