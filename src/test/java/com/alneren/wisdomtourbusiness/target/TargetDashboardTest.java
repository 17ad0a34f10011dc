/*
 * Checks what a staff user sees on the dashboard and its menu, and that a student account cannot
 * enter the target module. The first test uses openDashboard from the base class. The second test
 * builds the home page itself, because no dashboard ever opens for a student.
 */
package com.alneren.wisdomtourbusiness.target;

import android.app.Activity;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class TargetDashboardTest extends TargetTestBase {

    @Test
    public void staffOpensDashboardAndMore() {
        TargetMainActivity dashboard = openDashboard("T1001");
        String screen = shownTexts(dashboard);
        assertTrue(screen, screen.contains("[本周任务]") && screen.contains("[逾期任务]") && screen.contains("[待办任务]")
                && screen.contains("[完成人才培养方案修订][2026-09-01~2027-03-31][目标：][信息工程系专业建设目标]"));
        // The priority map filled while the dashboard loads must map code 1 to 高.
        assertEquals("高", F.levelMap2.get("1"));
        assertFalse(F.userRole.isLeader());
        dashboard.findViewById(R.id.ll_task_more).performClick();
        TargetMainAppActivity more = next(TargetMainAppActivity.class);
        // The menu entries must appear next to each other in this order.
        assertTrue(shownTexts(more).contains("[备忘录][反馈处理]"));
    }

    @Test
    public void studentsAreKeptOut() {
        login("S2001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // A non-empty baseUrl means the home page has fetched the server address; the toast check
        // below rules out the message shown when that fetch fails.
        waitFor(() -> F.baseUrl.length() > 0);
        settle();
        assertNotEquals("获取url失败", toast());
        findShown(home.getWindow().getDecorView(), "目标管理").performClick();
        // For this account the tile shows the permission toast instead of starting the dashboard.
        assertEquals("亲，您没有访问权限！", toast());
    }
}
