/*
 * Checks a student's score screen under the academic tile. Each term is a ViewPager page and is
 * picked through a dialog that lists the terms. chooseTerm() opens the dialog, clicks the entry
 * whose Ti_Type equals the name and returns its position. page() checks that the pager moved to
 * that position and returns the view of that page's fragment. The student test reads the earlier
 * term's scores and make-up exams, returns to the current term, has the activity re-created and
 * then ends the session; a teacher is refused.
 */
package com.alneren.wisdomtourbusiness.fees;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.ScoreCheck;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.MyFragmentPagerAdapter;
import com.alneren.wisdomtourbusiness.news.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's scores and make-up exams by term (教务信息 → 成绩查询). */
public class ScoresTest extends ScreenTest {

    @Test
    public void studentPicksATermAndSeesItsScoresAndMakeUpExam() {
        login("S2001", "123456");
        CommonFirstActivity affairs = openTile("教务信息", CommonFirstActivity.class);
        click(affairs.getWindow().getDecorView(), "成绩查询");
        ScoreCheck scores = follow(ScoreCheck.class);
        TextView term = scores.findViewById(R.id.time_tv);
        // The current term's name shows once the term list has loaded, and the dialog opened by
        // chooseTerm needs that list.
        waitFor(() -> "2026-2027学年第一学期".equals(term.getText().toString()));
        // the earlier term, chosen in the term dialog
        int earlier = chooseTerm(scores, "2025-2026学年第二学期");
        assertEquals("2025-2026学年第二学期", term.getText().toString());
        View page = page(scores, earlier);
        waitFor(() -> shownTexts(page).contains("[补考时间：2026-08-29 09:00]"));
        ListView rows = page.findViewById(R.id.listview);
        // the footer (the last row) holds the make-up exams and the review
        View foot = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        // The page text and the footer text are joined so that one contains check covers fields
        // from both.
        String shown = shownTexts(page) + shownTexts(foot);
        assertTrue(shown, java.util.stream.Stream.of("开学时间：2026-08-31", "数据结构", "72", "线性代数", "55", "补考成绩", "专业课进步明显，数学需加强。", "良好")
                .allMatch(t -> shown.contains("[" + t + "]")));
        ListView makeUps = foot.findViewById(R.id.mylistview);
        // The earlier term has exactly one make-up exam, and its row shows the course and the
        // make-up score.
        assertEquals(1, makeUps.getAdapter().getCount());
        assertEquals("[线性代数][68]", shownTexts(makeUps.getAdapter().getView(0, null, makeUps)));
        // back to the current term: no scores yet, no make-up time
        View current = page(scores, chooseTerm(scores, "2026-2027学年第一学期"));
        waitFor(() -> shownTexts(current).contains("[开学时间：]"));
        assertEquals(View.GONE, current.findViewById(R.id.bukao_time).getVisibility());
        assertFalse(shownTexts(current).contains("[数据结构]"));
        // the system re-creates the screen (a rotation, say): its pages keep their terms
        ScoreCheck again = recreated(scores);
        // After re-creation, the test waits only for the start-time label, which shows that the
        // new instance drew a page.
        waitFor(() -> shownTexts(again).contains("[开学时间："));
        // the session ends while the screen is open: another term asks for a login
        Utility.setLoginParserBean(scores, null);
        // With the stored login cleared, choosing a term shows the login toast instead of loading
        // scores.
        chooseTerm(scores, "2025-2026学年第二学期");
        assertEquals("请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoresAreForStudentsOnly() {
        login("T1001", "123456");
        CommonFirstActivity affairs = openTile("教务信息", CommonFirstActivity.class);
        click(affairs.getWindow().getDecorView(), "成绩查询");
        assertEquals("您没有访问权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(affairs).getNextStartedActivity());
    }

    /** Picks a term in the term dialog; returns its position. */
    private static int chooseTerm(ScoreCheck scores, String name) {
        // Clicking the term label opens the dialog, which is then taken as the latest dialog.
        scores.findViewById(R.id.time_tv).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The two-entry check keeps the positions the test relies on, 0 and 1, tied to the two
        // terms available.
        assertEquals(2, choices.getAdapter().getCount());
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // Each adapter item is a Map, and the entry is matched by its Ti_Type value.
            if (name.equals(((java.util.Map<?, ?>) choices.getAdapter().getItem(i)).get("Ti_Type"))) {
                // A null view is enough here, because the click is routed by position.
                choices.performItemClick(null, i, 0);
                settle();
                return i;
            }
        }
        throw new AssertionError("no term " + name);
    }

    private static View page(ScoreCheck scores, int index) {
        ViewPager pager = scores.findViewById(R.id.pager);
        // The pager must already be at the chosen index. settle() then lets the fragment draw
        // before its view is read.
        assertEquals(index, pager.getCurrentItem());
        settle();
        // Returns the view of the fragment the adapter gives for that index.
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
