/*
 * Walks a leader through the change requests reached from the target dashboard's "more" screen.
 * One request is passed while a second, earlier-opened detail screen of the same request is still
 * open, and that screen's late submit is refused and stays open. The other request is rejected,
 * with a required reason. Toasts and finishing screens mark each outcome, and the list is re-read
 * after each return to confirm the new status.
 */
package com.alneren.wisdomtourbusiness.target;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.FeedbackDisposeActivity;
import com.alneren.wisdomtourbusiness.target.activities.FeedbackDisposeDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangeDisposeTest extends TargetTestBase {

    @Test
    public void leaderPassesAndRejectsChangeRequests() {
        openDashboard("H0001").findViewById(R.id.ll_task_more).performClick();
        TargetMainAppActivity more = next(TargetMainAppActivity.class);
        more.findViewById(R.id.ll_other_feedbackdispose).performClick();
        FeedbackDisposeActivity list = next(FeedbackDisposeActivity.class);
        String screen = shownTexts(list);
        // The list shows each request's task, status and kind, and the other request's reason
        // text.
        assertTrue(screen, screen.contains("[组织学生技能大赛集训][申请中][申请事项：][调整执行人]") && screen.contains("专家论证会改期，需延后结束时间"));

        tap(list, "李芳老师下月外出培训，需调整执行人");
        // The same request is opened twice, so the first screen goes stale once the second passes
        // it.
        FeedbackDisposeDetailActivity stale = next(FeedbackDisposeDetailActivity.class);
        tap(list, "李芳老师下月外出培训，需调整执行人");
        FeedbackDisposeDetailActivity pass = next(FeedbackDisposeDetailActivity.class);
        assertTrue(shownTexts(pass).contains("[申请中]"));
        pass.findViewById(R.id.tv_apply_commit).performClick();
        // Passing closes the detail screen, shows a toast and opens the task's details.
        waitFor(() -> pass.isFinishing());
        assertEquals("审核通过", toast());
        next(TaskDetailActivity.class);
        // back returns to the list after the finished screen.
        back(list, pass);
        stale.findViewById(R.id.tv_apply_commit).performClick();
        // The stale screen's pass is refused because the request was already audited.
        waitFor(() -> "申请已审核".equals(toast()));
        // Idling the main looper for a second lets any delayed finish run, showing that the stale
        // screen stays open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(stale.isFinishing());
        assertTrue(shownTexts(list), shownTexts(list).contains("[组织学生技能大赛集训][审核通过]"));

        tap(list, "专家论证会改期，需延后结束时间");
        FeedbackDisposeDetailActivity reject = next(FeedbackDisposeDetailActivity.class);
        reject.findViewById(R.id.tv_apply_dismiss).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.rightbtn).performClick();
        // Rejecting without a reason is refused by the dialog.
        assertEquals("请填写理由", toast());
        ((EditText) reason.findViewById(R.id.et_failreason)).setText("论证会时间已确定，不予延期");
        reason.findViewById(R.id.rightbtn).performClick();
        waitFor(() -> reject.isFinishing());
        assertEquals("驳回成功", toast());
        back(list, reject);
        tap(list, "专家论证会改期，需延后结束时间");
        FeedbackDisposeDetailActivity done = next(FeedbackDisposeDetailActivity.class);
        // Reopening the rejected request shows the reason in its status.
        assertTrue(shownTexts(done).contains("[审核不通过 (因为：论证会时间已确定，不予延期)]"));
        // A handled request shows no pass or reject buttons.
        assertEquals(View.GONE, done.findViewById(R.id.ll_btnview).getVisibility());
    }
}
