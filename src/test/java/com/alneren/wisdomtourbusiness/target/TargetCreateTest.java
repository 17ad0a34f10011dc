/*
 * Walks one target through creation and editing as staff user T1001. Every field is filled by
 * typing, by a picker dialog or by a child screen. Each child screen finishes itself, and result
 * pauses the caller's controller, hands it the child's result code and intent, then resumes it as
 * Android would. Server replies arrive asynchronously, so the test waits for toasts and shown
 * texts with waitFor before it continues. It then checks the saved target on the list and detail
 * screens, edits it and checks that the linked quota is kept.
 */
package com.alneren.wisdomtourbusiness.target;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetCreatedActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetFenleiActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetListActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetPersonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TargetCreateTest extends TargetTestBase {

    @Test
    public void createsAndEditsTarget() {
        TargetMainActivity dashboard = openDashboard("T1001");
        // ll_target_creat opens the list of targets the user created, and that list's add button
        // starts the form.
        dashboard.findViewById(R.id.ll_target_creat).performClick();
        TargetListActivity list = next(TargetListActivity.class);
        list.findViewById(R.id.ll_addtarget).performClick();
        TargetCreatedActivity form = next(TargetCreatedActivity.class);

        type(form, R.id.et_target_create_title, "网络专业实训基地建设");
        // touch sends only an ACTION_UP event because these fields open their picker when the
        // finger lifts; choose then picks the entry from the dialog that opened.
        touch(form.findViewById(R.id.et_target_create_youxianji));
        choose("中");
        touch(form.findViewById(R.id.et_target_create_leixing));
        choose("学期目标");
        touch(form.findViewById(R.id.et_target_create_targetleixing));
        choose("部门目标");
        touch(form.findViewById(R.id.et_target_create_fenlei));
        TargetFenleiActivity sorts = next(TargetFenleiActivity.class);
        // Two categories are selected, and the form later shows them joined by a comma as 教学,服务.
        tap(sorts, "教学");
        tap(sorts, "服务");
        sorts.findViewById(R.id.ll_zhibiao_submit).performClick();
        result(form, sorts);
        touch(form.findViewById(R.id.et_target_create_zerenren));
        TargetPersonActivity people = next(TargetPersonActivity.class);
        // The department group must be expanded with item before a person inside it becomes
        // visible to tap.
        item(people, "信息工程系");
        tap(people, "李芳");
        people.findViewById(R.id.ll_zhibiao_submit).performClick();
        result(form, people);
        touch(form.findViewById(R.id.et_target_create_lishuyu));
        // The parent picker reuses TargetListActivity; tapping a row finishes it and carries the
        // chosen target back.
        TargetListActivity parents = next(TargetListActivity.class);
        tap(parents, "信息工程系专业建设目标");
        result(form, parents);
        form.findViewById(R.id.target_create_guanlian).performClick();
        pickQuota(form, "教学质量", "实践教学", "实训项目开出率");
        // The form's fields sit inside a list header, so the loop below climbs from the title
        // field to the view that is a direct child of the ListView.
        View header = form.findViewById(R.id.et_target_create_title);
        while (!(header.getParent() instanceof ListView)) header = (View) header.getParent();
        ListView rows = (ListView) header.getParent();
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        // A long press on that header row must not open a dialog, so the latest dialog is still
        // the same object.
        rows.getOnItemLongClickListener().onItemLongClick(rows, header, rows.getPositionForView(header), 0);
        assertSame(shownBefore, ShadowDialog.getLatestDialog());
        touch(form.findViewById(R.id.et_target_create_starttime));
        pickDate(2027, 2, 20);
        touch(form.findViewById(R.id.et_target_create_endtime));
        pickDate(2027, 7, 10);
        type(form, R.id.et_target_create_desc, "建成网络综合布线与云计算实训室");
        type(form, R.id.et_target_create_currentbase, "现有网络实训室两间");
        type(form, R.id.et_target_create_question, "设备老旧，工位不足");
        type(form, R.id.et_target_create_jucuo, "申报省级实训基地项目");
        type(form, R.id.et_target_create_baozhang, "学校配套经费五十万元");
        String screen = shownTexts(form);
        // The category, person and quota picks must all be reflected on the form before it is
        // submitted.
        assertTrue(screen, screen.contains("[教学,服务]") && screen.contains("[李芳]") && screen.contains("[实训项目开出率]"));
        form.findViewById(R.id.ll_targetcreate_commit).performClick();
        // The success toast shows that the server accepted the new target.
        waitFor(() -> "创建目标成功".equals(toast()));
        settle();
        // The list started the form, so it receives the form's result and is expected to reload
        // with the new title.
        result(list, form);
        waitFor(() -> shownTexts(list).contains("网络专业实训基地建设"));

        tap(list, "网络专业实训基地建设");
        TargetDetailActivity detail = next(TargetDetailActivity.class);
        screen = shownTexts(detail);
        // The detail screen must show the parent target chosen earlier, the responsible person and
        // both categories.
        assertTrue(screen, screen.contains("上级目标：信息工程系专业建设目标") && screen.contains("[李芳]") && screen.contains("[教学,服务]"));
        // Right_tv on the detail screen reopens the same form in edit mode, which is titled 修改目标.
        detail.findViewById(R.id.Right_tv).performClick();
        TargetCreatedActivity edit = next(TargetCreatedActivity.class);
        assertTrue(shownTexts(edit).contains("[修改目标]"));
        type(edit, R.id.et_target_create_title, "网络专业省级实训基地建设");
        edit.findViewById(R.id.ll_targetcreate_commit).performClick();
        waitFor(() -> "修改目标成功".equals(toast()));
        settle();
        result(detail, edit);
        // After the edit result is delivered, the detail screen must reload with the new title.
        waitFor(() -> shownTexts(detail).contains("目标：网络专业省级实训基地建设"));
        // Expanding the 关联指标 group shows that the quota linked at creation survived the edit.
        item(detail, "关联指标");
        assertTrue(shownTexts(detail).contains("[实训项目开出率]"));
    }
}
