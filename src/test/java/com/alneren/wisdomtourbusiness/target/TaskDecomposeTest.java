/*
 * Creates tasks beneath a target through the task form and checks where a saved task is attached.
 * The first test decomposes a target from its detail screen and checks the empty-title and
 * date-order rules on the way. The second picks a parent task and then a parent target, and reads
 * the test Backend directly to see which parent is stored. As with targets, each picker screen
 * finishes and its result is delivered with result before the form continues.
 */
package com.alneren.wisdomtourbusiness.target;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetFenleiActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetListActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetPersonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskCreatedActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskListActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaskDecomposeTest extends TargetTestBase {

    @Test
    public void decomposesTargetIntoTasks() {
        TargetMainActivity dashboard = openDashboard("T1001");
        dashboard.findViewById(R.id.ll_target_join).performClick();
        TargetListActivity list = next(TargetListActivity.class);
        tap(list, "信息工程系专业建设目标");
        TargetDetailActivity detail = next(TargetDetailActivity.class);
        // tv_targetfenjie opens the task list for this target, titled 任务分解 and holding its seeded
        // tasks.
        detail.findViewById(R.id.tv_targetfenjie).performClick();
        TaskListActivity tasks = next(TaskListActivity.class);
        String screen = shownTexts(tasks);
        assertTrue(screen, screen.contains("[任务分解]") && screen.contains("完成人才培养方案修订") && screen.contains("组织学生技能大赛集训"));

        tasks.findViewById(R.id.ll_addtarget).performClick();
        TaskCreatedActivity form = next(TaskCreatedActivity.class);
        // A form opened from that list already shows the parent target's title.
        assertTrue(shownTexts(form).contains("[信息工程系专业建设目标]"));
        form.findViewById(R.id.ll_taskcreate_commit).performClick();
        // An empty title is refused with a toast before anything is sent.
        assertEquals("主题不能为空", toast());
        type(form, R.id.et_task_create_zhuti, "开展企业导师进课堂活动");
        touch(form.findViewById(R.id.et_task_create_youxianji));
        choose("高");
        touch(form.findViewById(R.id.et_task_create_leixing));
        choose("专项任务");
        touch(form.findViewById(R.id.et_task_create_fenlei));
        TargetFenleiActivity sorts = next(TargetFenleiActivity.class);
        tap(sorts, "教学");
        sorts.findViewById(R.id.ll_zhibiao_submit).performClick();
        result(form, sorts);
        touch(form.findViewById(R.id.et_task_create_zhixingren));
        TargetPersonActivity people = next(TargetPersonActivity.class);
        item(people, "信息工程系");
        tap(people, "张明");
        // Two executors are selected, and the form shows them joined by a comma as 张明,李芳.
        tap(people, "李芳");
        people.findViewById(R.id.ll_zhibiao_submit).performClick();
        result(form, people);
        touch(form.findViewById(R.id.et_task_create_starttime));
        pickDate(2027, 3, 1);
        touch(form.findViewById(R.id.et_task_create_endtime));
        pickDate(2027, 2, 1);
        // An end date before the start date is refused at once, so the end field is picked again
        // with a valid date.
        assertEquals("结束时间不能早于开始时间", toast());
        touch(form.findViewById(R.id.et_task_create_endtime));
        pickDate(2027, 4, 30);
        type(form, R.id.et_task_create_desc, "每月邀请一位企业工程师授课");
        type(form, R.id.et_task_create_baozhang, "系部承担课酬");
        assertTrue(shownTexts(form).contains("[张明,李芳]"));
        form.findViewById(R.id.ll_taskcreate_commit).performClick();
        waitFor(() -> "创建任务成功".equals(toast()));
        settle();
        // The task list started the form, so it receives the result and reloads.
        result(tasks, form);
        waitFor(() -> shownTexts(tasks).contains("开展企业导师进课堂活动"));
        screen = shownTexts(tasks);
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // occurrences; for example, a text containing the title twice splits into 3 pieces, giving
        // 2.
        assertEquals(screen, 2, screen.split("开展企业导师进课堂活动", -1).length - 1);
        assertTrue(screen, screen.contains("[执行人：][李芳]"));
    }

    @Test
    public void savesTaskUnderTheParentPickedLast() throws Exception {
        // This route reaches the task form from the menu's ll_task_creat list rather than from a
        // target.
        openDashboard("T1001").findViewById(R.id.ll_task_more).performClick();
        next(TargetMainAppActivity.class).findViewById(R.id.ll_task_creat).performClick();
        next(TaskListActivity.class).findViewById(R.id.ll_addtarget).performClick();
        TaskCreatedActivity form = next(TaskCreatedActivity.class);
        touch(form.findViewById(R.id.et_task_create_lishuyu));
        // The et_task_create_lishuyu field first asks whether the parent is a 任务 or a 目标; a task
        // is picked first here.
        choose("任务");
        TaskListActivity parentTasks = next(TaskListActivity.class);
        tap(parentTasks, "组织学生技能大赛集训");
        result(form, parentTasks);
        touch(form.findViewById(R.id.et_task_create_lishuyu));
        // The parent is then switched to a target, and this later pick must replace the task
        // chosen before.
        choose("目标");
        TargetListActivity parentTargets = next(TargetListActivity.class);
        tap(parentTargets, "信息工程系专业建设目标");
        result(form, parentTargets);
        type(form, R.id.et_task_create_zhuti, "建设课程思政案例库");
        touch(form.findViewById(R.id.et_task_create_youxianji));
        choose("中");
        touch(form.findViewById(R.id.et_task_create_leixing));
        choose("专项任务");
        touch(form.findViewById(R.id.et_task_create_zhixingren));
        TargetPersonActivity people = next(TargetPersonActivity.class);
        item(people, "信息工程系");
        tap(people, "张明");
        people.findViewById(R.id.ll_zhibiao_submit).performClick();
        result(form, people);
        touch(form.findViewById(R.id.et_task_create_starttime));
        pickDate(2027, 3, 1);
        touch(form.findViewById(R.id.et_task_create_endtime));
        pickDate(2027, 6, 30);
        type(form, R.id.et_task_create_baozhang, "教研室集体备课");
        // ensureStarted returns the test server's store, so the saved row can be read directly
        // instead of through the screens.
        Backend backend = Backend.ensureStarted();
        try {
            form.findViewById(R.id.ll_taskcreate_commit).performClick();
            waitFor(() -> "创建任务成功".equals(toast()));
            JsonObject saved = backend.row("target_missions", "title", "建设课程思政案例库");
            // The empty pmission_id and the ptarget_id that matches the chosen target's id show
            // that only the last parent pick was saved.
            assertEquals("", Backend.text(saved, "pmission_id"));
            assertEquals(Backend.text(backend.row("target_targets", "title", "信息工程系专业建设目标"), "id"), Backend.text(saved, "ptarget_id"));
        } finally {
            // The created row is deleted in finally, so the shared backend keeps its seeded rows
            // even when an assertion fails.
            backend.delete("target_missions", "title", "建设课程思政案例库");
        }
    }
}
