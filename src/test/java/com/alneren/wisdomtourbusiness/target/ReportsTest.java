/*
 * Drives the target module's report, attention and stand-alone list screens under Robolectric,
 * starting from a dashboard opened by the shared base class. Each test follows clicks from screen
 * to screen with next, which builds the activity the last click started and records its
 * controller. It then checks the visible text that shownTexts returns. The last test builds its
 * screens directly with Robolectric.buildActivity, so those screens get no start intent and no
 * recorded controller.
 */
package com.alneren.wisdomtourbusiness.target;

import android.widget.TextView;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetCreatedActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetFenjieActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetListSonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMyAttention;
import com.alneren.wisdomtourbusiness.target.activities.TargetWorkReportActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskCreatedActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskListSonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportsTest extends TargetTestBase {

    @Test
    public void leaderSeesWorkReportsAndAttention() {
        // H0001 is the leader account, and ll_task_more opens the menu screen; that screen is kept
        // in more because both of its entries are clicked below.
        openDashboard("H0001").findViewById(R.id.ll_task_more).performClick();
        TargetMainAppActivity more = next(TargetMainAppActivity.class);
        more.findViewById(R.id.ll_other_report).performClick();
        TargetWorkReportActivity reports = next(TargetWorkReportActivity.class);
        // Each bracket pair is one shown text, so the header and the two tab labels must appear
        // next to each other in this order; the message argument prints the whole screen if the
        // check fails.
        assertTrue(shownTexts(reports), shownTexts(reports).contains("[工作汇报][工作日报][工作周报][a][a]"));
        reports.findViewById(R.id.tv_workweek).performClick();
        // Idling the main looper lets the work posted by the tab click finish before the colour is
        // read.
        ShadowLooper.idleMainLooper();
        // The selected week tab must take the ff682f colour from the resources.
        assertEquals(reports.getResources().getColor(R.color.ff682f), ((TextView) reports.findViewById(R.id.tv_workweek)).getCurrentTextColor());

        more.findViewById(R.id.ll_other_collect).performClick();
        TargetMyAttention attention = next(TargetMyAttention.class);
        String screen = shownTexts(attention);
        // The attention list must show the two staff entries but neither the 全部 entry nor the
        // remaining fixture name.
        assertTrue(screen, screen.contains("[张明]") && screen.contains("[刘强]") && !screen.contains("[全部]") && !screen.contains("[王校长]"));
        // A second visit from the same menu must render exactly the same texts, so repeated
        // opening neither duplicates nor loses rows.
        more.findViewById(R.id.ll_other_collect).performClick();
        assertEquals(screen, shownTexts(next(TargetMyAttention.class)));
    }

    @Test
    public void staffWithoutPeopleListOpensAttention() {
        TargetMainActivity dashboard = openDashboard("T1001");
        F.peopleList = null; // as after a fresh start: only a leader's dashboard loads the department's people
        dashboard.findViewById(R.id.ll_task_more).performClick();
        next(TargetMainAppActivity.class).findViewById(R.id.ll_other_collect).performClick();
        TargetMyAttention attention = next(TargetMyAttention.class);
        // Without a people list the screen still shows its title, but no staff rows.
        assertTrue(shownTexts(attention), shownTexts(attention).contains("[我的关注]") && !shownTexts(attention).contains("[张明]"));
    }

    @Test
    public void screensOnlyUnusedAdaptersOpenStart() {
        TargetFenjieActivity fenjie = Robolectric.buildActivity(TargetFenjieActivity.class).setup().get();
        fenjie.findViewById(R.id.ll_task_add).performClick();
        // next asserts that the started intent names TaskCreatedActivity, so the add button on
        // this screen must open the task form.
        next(TaskCreatedActivity.class);
        TargetListSonActivity targets = Robolectric.buildActivity(TargetListSonActivity.class).setup().get();
        targets.findViewById(R.id.ll_addtarget).performClick();
        next(TargetCreatedActivity.class);
        TaskListSonActivity tasks = Robolectric.buildActivity(TaskListSonActivity.class).setup().get();
        // Each of the three directly built screens must render its own title even with no intent.
        assertTrue(shownTexts(fenjie).contains("[目标分解]") && shownTexts(targets).contains("[子目标列表]") && shownTexts(tasks).contains("[子任务列表]"));
        assertEquals("新建任务", ((TextView) tasks.findViewById(R.id.tv_add)).getText().toString());
    }
}
