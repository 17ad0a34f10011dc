/*
 * Drives the target-management task screens through Robolectric: each test opens a dashboard as a
 * user id and taps through list, detail and form activities, then checks the texts, toasts and
 * dialogs that appear. One unclaimed task is claimed, renamed, given one key result of each of the
 * three kinds, filled to its goals and closed. An ongoing task gets linked indicators, diagnoses,
 * feedback and a change request added and removed. The other tests check that the priority label
 * fits at phone width, and that deleting tasks and the branch list depend on the user. The private
 * helpers add a key result through its dialog activity, type progress into a key-result row and
 * find that row.
 */
package com.alneren.wisdomtourbusiness.target;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.KeyResultDialogActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddChangeActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddFeedbackActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetFenleiActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskApplyBiangenActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskCreatedActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskListActivity;
import com.alneren.wisdomtourbusiness.target.fragment.KeyResultOneFragment;
import com.alneren.wisdomtourbusiness.target.fragment.KeyResultThreeFragment;
import com.alneren.wisdomtourbusiness.target.fragment.KeyResultTwoFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaskWorkTest extends TargetTestBase {

    @Test
    public void claimsTracksKeyResultsAndCloses() {
        TargetMainActivity dashboard = openDashboard("T1001");
        dashboard.findViewById(R.id.ll_task_unclaim).performClick();
        TaskListActivity unclaimed = next(TaskListActivity.class);
        tap(unclaimed, "编写网络技术实训指导书");
        TaskDetailActivity detail = next(TaskDetailActivity.class);
        assertTrue(shownTexts(detail).contains("[上级任务：完成人才培养方案修订]"));
        assertEquals("认领任务", ((TextView) detail.findViewById(R.id.tv_btn)).getText().toString());
        // On an unclaimed task the finish area opens a dialog, and the test answers with its left
        // button. It then waits for the button label to read 完成任务, so the claim has gone through
        // before the task is edited.
        detail.findViewById(R.id.ll_taskfinish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leftbtn).performClick();
        waitFor(() -> "完成任务".equals(((TextView) detail.findViewById(R.id.tv_btn)).getText().toString()));
        // The title bar's right text opens the task form in edit mode, showing the parent task's
        // name next to the 修改任务 heading.
        detail.findViewById(R.id.Right_tv).performClick();
        TaskCreatedActivity edit = next(TaskCreatedActivity.class);
        assertTrue(shownTexts(edit).contains("[修改任务]") && shownTexts(edit).contains("[完成人才培养方案修订]"));
        type(edit, R.id.et_task_create_zhuti, "编写网络技术实训指导书（校本教材）");
        edit.findViewById(R.id.ll_taskcreate_commit).performClick();
        // The success toast is awaited and the looper settled before result hands the edit
        // screen's result to the detail activity; only then does the wait on the new title make
        // sense.
        waitFor(() -> "更新任务成功".equals(toast()));
        settle();
        result(detail, edit);
        waitFor(() -> shownTexts(detail).contains("[任务：编写网络技术实训指导书（校本教材）]"));

        // Three kinds of key result, one per dialog tab: a percent result with weight 2, a numeric
        // result with weight 1 and goal 10, and a check result with weight 1.
        addKeyResult(detail, KeyResultOneFragment.class, R.id.tv_percent, "完成实训指导书初稿", "2", null);
        addKeyResult(detail, KeyResultTwoFragment.class, R.id.tv_num, "编写实训项目", "1", "10");
        addKeyResult(detail, KeyResultThreeFragment.class, R.id.tv_check, "通过教研室审核", "1", null);
        // Emptying the percent field and leaving it must show 0 rather than a blank value, which
        // the next assertion checks.
        progress(detail, "完成实训指导书初稿", "");
        assertEquals("0", ((EditText) row(detail, "完成实训指导书初稿").findViewById(R.id.et_abs)).getText().toString());
        String screen = shownTexts(detail);
        // The whole rendered text is the assertion message, so a failure shows what the screen
        // held.
        assertTrue(screen, screen.contains("[编写实训项目][数值：10 权重：1]") && screen.contains("[通过教研室审核][权重：1]"));

        // With progress short of the goals, finishing asks whether to force completion. After the
        // left button, every result is brought to its goal (100 percent, 10 of 10, the check
        // ticked), so the second press gives the plain confirmation instead.
        detail.findViewById(R.id.ll_taskfinish).performClick();
        assertEquals("当前进度未全面完成，是否强制完成？", content(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.leftbtn).performClick();
        progress(detail, "完成实训指导书初稿", "100");
        progress(detail, "编写实训项目", "10");
        row(detail, "通过教研室审核").findViewById(R.id.ck_abs).performClick();
        settle();
        detail.findViewById(R.id.ll_taskfinish).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals("确认完成该任务吗？", content(close));
        close.findViewById(R.id.rightbtn).performClick();
        // The task counts as closed once the finish area is hidden; the status may read 已完成 or
        // 逾期完成, so the regex accepts either.
        waitFor(() -> detail.findViewById(R.id.ll_taskfinish).getVisibility() == View.GONE);
        assertTrue(shownTexts(detail).matches(".*\\[(已|逾期)完成\\].*"));
    }

    @Test
    public void quotasDiagnosesFeedbackAndChangeRequests() {
        TargetMainActivity dashboard = openDashboard("T1001");
        dashboard.findViewById(R.id.ll_task_ing).performClick();
        TaskListActivity going = next(TaskListActivity.class);
        tap(going, "完成人才培养方案修订");
        TaskDetailActivity detail = next(TaskDetailActivity.class);

        // The indicator is picked through three levels, from category down to the indicator
        // itself.
        tapIn(detail, "关联指标", R.id.target_detail_guanlian_add);
        pickQuota(detail, "教学质量", "实践教学", "实训项目开出率");
        shown(detail, "关联指标", "[实训项目开出率]");
        assertTrue(shownTexts(detail), shownTexts(detail).contains("[课程标准达标率]"));
        // An indicator that was already linked is removed by pressing its row and choosing 删除 from
        // the menu.
        press(detail, "课程标准达标率");
        choose("删除");
        waitFor(() -> !shownTexts(detail).contains("[课程标准达标率]"));

        tapIn(detail, "问题诊断", R.id.target_detail_guanlian_add);
        TargetAddChangeActivity diagnosis = next(TargetAddChangeActivity.class);
        type(diagnosis, R.id.et_biaoti, "课程标准修订进度滞后");
        // With only a title, submitting fails with a toast at once; the toast is read without
        // waiting, so the check runs before any request is made.
        diagnosis.findViewById(R.id.tv_addchange_commit).performClick();
        assertEquals("描述不能为空", toast());
        type(diagnosis, R.id.et_desc, "每周增加一次教研活动");
        diagnosis.findViewById(R.id.tv_addchange_commit).performClick();
        waitFor(() -> "添加诊断改进成功".equals(toast()));
        settle();
        result(detail, diagnosis);
        shown(detail, "问题诊断", "[课程标准修订进度滞后][(自我诊断)]");
        // A diagnosis this user did not add may not be deleted, while the one added just before
        // can be.
        press(detail, "企业调研样本偏少");
        choose("删除");
        waitFor(() -> "只能删除自己添加的记录".equals(toast()));
        press(detail, "课程标准修订进度滞后");
        choose("删除");
        waitFor(() -> !shownTexts(detail).contains("课程标准修订进度滞后"));

        tapIn(detail, "执行反馈", R.id.target_detail_guanlian_add);
        TargetAddFeedbackActivity feedback = next(TargetAddFeedbackActivity.class);
        // The type field opens a chooser rather than taking typed text.
        feedback.findViewById(R.id.et_leixing).performClick();
        choose("日志");
        type(feedback, R.id.et_desc, "完成两门课程标准初稿");
        type(feedback, R.id.et_qdcx, "初稿通过系部讨论");
        type(feedback, R.id.et_czwt, "企业专家意见未回收");
        type(feedback, R.id.et_gjfx, "本周电话催收");
        feedback.findViewById(R.id.tv_addchange_commit).performClick();
        waitFor(() -> "添加执行反馈成功".equals(toast()));
        settle();
        result(detail, feedback);
        shown(detail, "执行反馈", "[完成两门课程标准初稿]");
        assertTrue(shownTexts(detail).contains("[日志][张明]"));

        tapIn(detail, "申请变更", R.id.target_detail_guanlian_add);
        TaskApplyBiangenActivity change = next(TaskApplyBiangenActivity.class);
        // The item field opens a category picker, and result carries the chosen 调整内容 back into the
        // change form.
        touch(change.findViewById(R.id.et_task_apply_items));
        TargetFenleiActivity items = next(TargetFenleiActivity.class);
        tap(items, "调整内容");
        items.findViewById(R.id.ll_zhibiao_submit).performClick();
        result(change, items);
        // The reason is required, and the toast is checked at once, with no wait.
        change.findViewById(R.id.tv_apply_commit).performClick();
        assertEquals("申请原因不能为空", toast());
        type(change, R.id.et_task_apply_reason, "增加一门新开课程的标准");
        change.findViewById(R.id.tv_apply_commit).performClick();
        waitFor(() -> "添加申请变更成功".equals(toast()));
        settle();
        // The change screen is left with back rather than result, yet the detail still shows the
        // request as 申请中 with its applicant.
        back(detail, change);
        shown(detail, "申请变更", "[调整内容][申请中][张明]");
    }

    /**
     * Native graphics and a 360dp-wide qualifier make text measure as on a phone. The final check
     * requires the label to be at least as wide as its measured text, that is, not clipped.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h2000dp")
    public void claimedTaskShowsItsPriorityOnAPhone() {
        openDashboard("T1001").findViewById(R.id.ll_task_ing).performClick();
        tap(next(TaskListActivity.class), "完成人才培养方案修订");
        TaskDetailActivity detail = next(TaskDetailActivity.class);
        TextView priority = detail.findViewById(R.id.tv_task_youxianji_2);
        // The wait covers both the loaded priority text and the 已认领 status; settle then lets
        // layout run before the width is read.
        waitFor(() -> priority.length() > 0 && shownTexts(detail).contains("[已认领]"));
        settle();
        assertTrue(priority.getWidth() >= priority.getPaint().measureText(priority.getText().toString()));
    }

    /**
     * T1001 is refused the branch list but may delete a task of its own that has no subtasks.
     * H0001 sees the branch list, but deleting a task that has subtasks is refused with a toast.
     */
    @Test
    public void deletesTasksAndKeepsBranchesForLeaders() {
        openDashboard("T1001").findViewById(R.id.ll_task_more).performClick();
        TargetMainAppActivity more = next(TargetMainAppActivity.class);
        more.findViewById(R.id.ll_task_branch).performClick();
        assertEquals("没有权限", toast());
        more.findViewById(R.id.ll_task_creat).performClick();
        TaskListActivity created = next(TaskListActivity.class);
        press(created, "整理实训室设备台账");
        choose("删除");
        waitFor(() -> !shownTexts(created).contains("整理实训室设备台账"));

        openDashboard("H0001").findViewById(R.id.ll_task_more).performClick();
        more = next(TargetMainAppActivity.class);
        more.findViewById(R.id.ll_task_branch).performClick();
        TaskListActivity branch = next(TaskListActivity.class);
        assertTrue(shownTexts(branch).contains("期中教学检查") && shownTexts(branch).contains("组织学生技能大赛集训"));
        more.findViewById(R.id.ll_task_creat).performClick();
        TaskListActivity mine = next(TaskListActivity.class);
        press(mine, "完成人才培养方案修订");
        choose("删除");
        waitFor(() -> "任务已分解，请先删除子任务".equals(toast()));
    }

    /**
     * Opens the key-result dialog from the 关键结果 section, switches to the given tab and settles so
     * the tab's fragment has a view. It uses the last fragment of the requested class as the form.
     * An empty commit must be refused with 请输入标题. The form then gets a title, a weight from the
     * chooser and, when number is not null, a numeric goal. The committed result goes back to
     * detail, and the helper waits for the title to show there.
     */
    private static void addKeyResult(TaskDetailActivity detail, Class<? extends Fragment> page, int tab, String title, String weight, String number) {
        tapIn(detail, "关键结果", R.id.target_detail_guanlian_add);
        KeyResultDialogActivity dialog = next(KeyResultDialogActivity.class);
        dialog.findViewById(tab).performClick();
        // Without settling, the tab's fragment may not yet be attached, and the search below would
        // find no form.
        settle();
        View form = null;
        for (Fragment f : dialog.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) form = f.getView();
        }
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入标题", toast());
        ((EditText) form.findViewById(R.id.et_biaoti)).setText(title);
        touch(form.findViewById(R.id.et_quanzhong));
        choose(weight);
        if (number != null) ((EditText) form.findViewById(R.id.et_num)).setText(number);
        dialog.findViewById(R.id.btn_commit).performClick();
        result(detail, dialog);
        shown(detail, "关键结果", title);
    }

    /**
     * The field is focused, set and unfocused in that order, so handling tied to losing focus runs
     * with the new text as it would when a user leaves the field. settle then lets the resulting
     * update finish.
     */
    private static void progress(TaskDetailActivity detail, String keyResult, String value) {
        EditText abs = (EditText) row(detail, keyResult).findViewById(R.id.et_abs);
        abs.requestFocus();
        abs.setText(value);
        abs.clearFocus();
        settle();
    }

    /**
     * Walks up from the view showing the text to the first ancestor that contains an et_abs field,
     * which is the whole key-result row.
     */
    private static View row(TaskDetailActivity detail, String text) {
        View v = findShown(detail.getWindow().getDecorView(), text);
        while (v.findViewById(R.id.et_abs) == null) v = (View) v.getParent();
        return v;
    }

    /**
     * Reads the message text of a dialog the app shows, from its tv_content view.
     */
    private static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }
}
