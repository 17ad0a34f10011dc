/*
 * Follows one-word news through 用户中心 for two accounts: one that posts and edits, and one that
 * audits. Each step logs in first, then reopens the news screen through the user centre, so that
 * every screen reads the current state. The pager's page index selects the list: page 0 is the
 * poster's pending list or the auditor's queue, page 1 holds passed news, and page 2 holds
 * rejected news. Items are found by title rather than by position, because the pull-to-refresh
 * list puts a header row first. The audit queue is a plain layout of rows, each with its own pass
 * and reject buttons.
 */
package com.alneren.wisdomtourbusiness.news;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.alneren.wisdomtourbusiness.controls.adapters.MyFragmentPagerAdapter;
import com.alneren.wisdomtourbusiness.domains.OneWordNewsParserBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-word news from 用户中心 (power 1 posts and edits, power 2 audits), AwordNewsHandler.ashx. */
public class OneWordNewsTest extends ScreenTest {

    @Test
    public void postedEditedAuditedAndRead() {
        // This account posts news.
        login("H0001", "123456");
        CommonFirstActivity list = oneWordNews();
        // The right-hand title button opens the posting form.
        list.findViewById(R.id.Right_tv).performClick();
        CommonSecondActivity post = follow(CommonSecondActivity.class);
        // The fields go in the order title, content, source and author.
        fill(post, "实训楼启用", "新实训楼本周正式启用。", "后勤管理处", "王校长");
        post.findViewById(R.id.submitBtn).performClick();
        waitForToast("发布成功！");

        // the poster's own item awaits audit and can be corrected
        CommonFirstActivity mine = oneWordNews();
        // For the poster, page 0 lists their own items that are waiting for audit.
        ListView pending = list(mine, 0);
        waitFor(() -> shownTexts(pending).contains("[实训楼启用]"));
        // the system re-creates the list (a rotation, say): the tab keeps its type
        CommonFirstActivity again = recreated(mine);
        waitFor(() -> shownTexts(again).contains("[实训楼启用]"));
        // The position is looked up by title, because the header row shifts every item.
        pending.performItemClick(null, position(pending, "实训楼启用"), 0);
        CommonSecondActivity edit = follow(CommonSecondActivity.class);
        EditText content = edit.findViewById(R.id.content_ed);
        // The edit form fills its fields asynchronously, so the content is awaited before it is
        // changed.
        waitFor(() -> "新实训楼本周正式启用。".equals(content.getText().toString()));
        content.setText("新实训楼下周一正式启用。");
        edit.findViewById(R.id.submitBtn).performClick();
        waitForToast("更新成功！");

        // the auditor passes it; it is then among the passed news, and reads as passed
        login("T1001", "123456");
        // The auditor opens the same entry, but page 0 is now the audit queue.
        CommonFirstActivity audit = oneWordNews();
        View queue = page(audit, 0);
        // The queue row shows the edited content, not the first text.
        waitFor(() -> shownTexts(queue).contains("[新实训楼下周一正式启用。]"));
        // row returns the whole queue row, so its own pass button can be pressed.
        View row = row(queue, "实训楼启用");
        row.findViewById(R.id.pass).performClick();
        waitForToast("处理完成！");
        // A handled row is hidden in place rather than reloaded.
        assertEquals(View.GONE, row.getVisibility());
        // Page 1 is the list of passed news, which now includes the item.
        ListView passed = list(oneWordNews(), 1);
        waitFor(() -> shownTexts(passed).contains("[实训楼启用]"));
        passed.performItemClick(null, position(passed, "实训楼启用"), 0);
        CommonSecondActivity read = follow(CommonSecondActivity.class);
        // The read-only screen shows the audit state once loaded.
        waitFor(() -> shownTexts(read).contains("[审核通过]"));
        assertTrue(shownTexts(read).contains("[新实训楼下周一正式启用。]"));
    }

    @Test
    public void emptyFieldRefusedAndAuditedNewsNoLongerEditable() {
        login("H0001", "123456");
        CommonFirstActivity list = oneWordNews();
        list.findViewById(R.id.Right_tv).performClick();
        CommonSecondActivity post = follow(CommonSecondActivity.class);
        fill(post, "", "内容", "来源", "作者");
        post.findViewById(R.id.submitBtn).performClick();
        // The empty title is refused before any request is made, so the toast is read at once
        // without waiting.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        fill(post, "周末停水通知", "周六上午宿舍区停水。", "后勤管理处", "王校长");
        post.findViewById(R.id.submitBtn).performClick();
        waitForToast("发布成功！");
        CommonFirstActivity mine = oneWordNews();
        ListView pending = list(mine, 0);
        waitFor(() -> shownTexts(pending).contains("[周末停水通知]"));
        pending.performItemClick(null, position(pending, "周末停水通知"), 0);
        CommonSecondActivity edit = follow(CommonSecondActivity.class);
        // The edit screen is opened and loaded before the auditor acts, so its submit comes after
        // the rejection.
        waitFor(() -> "周末停水通知".equals(((EditText) edit.findViewById(R.id.title_ed)).getText().toString()));

        // meanwhile the auditor rejects it: the open edit is refused, and the poster finds it among the rejected
        login("T1001", "123456");
        View queue = page(oneWordNews(), 0);
        waitFor(() -> shownTexts(queue).contains("[周末停水通知]"));
        // The reject button of the item's queue row.
        row(queue, "周末停水通知").findViewById(R.id.not_pass).performClick();
        waitForToast("处理完成！");
        // The poster logs back in before submitting, so the refusal comes from the item's state
        // and not from the account.
        login("H0001", "123456");
        edit.findViewById(R.id.submitBtn).performClick();
        // Only news still waiting for audit can be changed, so editing a rejected item is refused.
        waitForToast("只能修改待审核的新闻");
        // Page 2 is the rejected list.
        ListView rejected = list(oneWordNews(), 2);
        waitFor(() -> shownTexts(rejected).contains("[周末停水通知]"));
    }

    /** 用户中心 → 一句话新闻 (shown for power 1 and 2). */
    private static CommonFirstActivity oneWordNews() {
        TabThirdActivity center = openUserCenter();
        // The entry must be visible for the logged-in account before it is tapped.
        assertEquals(View.VISIBLE, center.findViewById(R.id.lay8).getVisibility());
        center.findViewById(R.id.lay8).performClick();
        return follow(CommonFirstActivity.class);
    }

    private static void fill(CommonSecondActivity post, String title, String content, String source, String author) {
        ((EditText) post.findViewById(R.id.title_ed)).setText(title);
        ((EditText) post.findViewById(R.id.content_ed)).setText(content);
        ((EditText) post.findViewById(R.id.from_ed)).setText(source);
        ((EditText) post.findViewById(R.id.antor_ed)).setText(author);
    }

    /** The list position of the item with this title. */
    private static int position(ListView list, String title) {
        // Header and footer positions hold no news bean and are skipped by the instanceof test.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof OneWordNewsParserBean.OneWordNewsItemParserBean && title.equals(((OneWordNewsParserBean.OneWordNewsItemParserBean) item).getAwn_Titile())) {
                return i;
            }
        }
        // Failing with the title names the missing item in the test report.
        throw new AssertionError("not listed: " + title);
    }

    /** The audit row of the item with this title. */
    private static View row(View queue, String title) {
        // The audit rows are the direct children of linear_root. Each one is searched as a whole
        // for the title.
        ViewGroup rows = queue.findViewById(R.id.linear_root);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), title) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("not in the audit list: " + title);
    }

    private static View page(FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Selecting the page and settling makes sure the page's fragment view exists before it is
        // read.
        pager.setCurrentItem(index);
        settle();
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static ListView list(FragmentActivity activity, int index) {
        // The page's rows are in the refreshable ListView inside the pull-to-refresh wrapper.
        return ((PullToRefreshListView) page(activity, index).findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }
}
