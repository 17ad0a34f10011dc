/*
 * Covers the target lists each role sees, adding and removing a quota link, closing a target, and
 * when a target may be deleted. The first test runs as staff user T1001. The second opens a fresh
 * dashboard first for T1001 and then for leader H0001 and compares what each may do. The lists and
 * the detail screen stay open under later screens, so they are checked again after the detail work
 * is done.
 */
package com.alneren.wisdomtourbusiness.target;

import android.view.View;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TargetWorkTest extends TargetTestBase {

    @Test
    public void listsQuotasClosesAndDeletesTargets() {
        TargetMainActivity dashboard = openDashboard("T1001");
        dashboard.findViewById(R.id.ll_target_join).performClick();
        TargetListActivity charged = next(TargetListActivity.class);
        String screen = shownTexts(charged);
        // The joined list shows the target this user takes part in, but not a target that belongs
        // only to others.
        assertTrue(screen, screen.contains("[我参与的目标]") && screen.contains("信息工程系专业建设目标") && !screen.contains("课堂教学质量提升"));
        dashboard.findViewById(R.id.ll_target_creat).performClick();
        TargetListActivity created = next(TargetListActivity.class);
        screen = shownTexts(created);
        // For this account the created list holds a different target from the joined one.
        assertTrue(screen, screen.contains("网络技术课程改革") && !screen.contains("信息工程系专业建设目标"));

        tap(created, "网络技术课程改革");
        TargetDetailActivity detail = next(TargetDetailActivity.class);
        // tapIn clicks the add button inside the 关联指标 row; pickQuota then walks the quota
        // catalogue and returns the chosen quota to the detail screen.
        tapIn(detail, "关联指标", R.id.target_detail_guanlian_add);
        pickQuota(detail, "学生发展", "就业", "毕业生就业率");
        item(detail, "关联指标");
        assertTrue(shownTexts(detail).contains("[毕业生就业率]"));
        press(detail, "毕业生就业率");
        choose("删除");
        // The removal shows once the detail screen reloads without the quota.
        waitFor(() -> !shownTexts(detail).contains("[毕业生就业率]"));

        detail.findViewById(R.id.tv_targetclose).performClick();
        // Closing asks for confirmation, and rightbtn in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightbtn).performClick();
        // A closed target hides its decompose row, which serves as the signal that closing
        // finished.
        waitFor(() -> detail.findViewById(R.id.ll_targetfenjie).getVisibility() == View.GONE);
        // The status must read either 已完成 or 逾期完成; both are accepted.
        assertTrue(shownTexts(detail).matches(".*\\[(已|逾期)完成\\].*"));

        press(created, "网络技术课程改革");
        choose("删除");
        waitFor(() -> !shownTexts(created).contains("网络技术课程改革"));
    }

    @Test
    public void leaderSeesSubordinatesAndMembersDoNot() {
        TargetMainActivity member = openDashboard("T1001");
        member.findViewById(R.id.ll_target_branch).performClick();
        // A non-leader gets only the 没有权限 toast, and no list opens.
        assertEquals("没有权限", toast());

        TargetMainActivity leader = openDashboard("H0001");
        leader.findViewById(R.id.ll_target_branch).performClick();
        TargetListActivity branch = next(TargetListActivity.class);
        String screen = shownTexts(branch);
        // The leader's branch list holds subordinates' targets but not the school-wide target.
        assertTrue(screen, screen.contains("信息工程系专业建设目标") && screen.contains("课堂教学质量提升") && !screen.contains("2026学年学校发展总目标"));
        branch.findViewById(R.id.ll_target_xiashu).performClick();
        // Choosing one subordinate filters the list down to that person's targets.
        choose("刘强");
        waitFor(() -> !shownTexts(branch).contains("信息工程系专业建设目标"));
        assertTrue(shownTexts(branch).contains("课堂教学质量提升"));

        leader.findViewById(R.id.ll_target_creat).performClick();
        TargetListActivity created = next(TargetListActivity.class);
        press(created, "信息工程系专业建设目标");
        choose("删除");
        // A target that already has sub-targets or tasks is refused with this toast, and it stays
        // on the list.
        waitFor(() -> "目标已分解，请先删除下级目标和任务".equals(toast()));
        assertTrue(shownTexts(created).contains("信息工程系专业建设目标"));
    }
}
