package com.alneren.wisdomtourbusiness.target;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TargetDashboardTest extends TargetTestBase {

    @Test
    public void staffOpensDashboardAndMore() {
        TargetMainActivity dashboard = openDashboard("T1001");
        String screen = text(dashboard);
        System.out.println("DASHBOARD: " + screen);
        assertTrue(screen, screen.contains("完成人才培养方案修订"));
        assertEquals("高", F.levelMap2.get("1"));
        assertEquals(false, F.userRole.isLeader());
        dashboard.findViewById(R.id.ll_task_more).performClick();
        TargetMainAppActivity more = next(TargetMainAppActivity.class);
        System.out.println("MORE: " + text(more));
    }
}
