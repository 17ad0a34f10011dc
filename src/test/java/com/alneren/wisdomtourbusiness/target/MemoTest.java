/*
 * Runs one account's memo list from the target dashboard's "more" screen through writing, editing
 * and deleting a memo. Creating a memo checks the title before the time, both with toasts. After
 * each change, back returns to the list, which must show the memo's title, date and text.
 */
package com.alneren.wisdomtourbusiness.target;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.TargetMainAppActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMemorandumActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMemorandumDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemoTest extends TargetTestBase {

    @Test
    public void writesEditsAndDeletesMemos() {
        openDashboard("T1001").findViewById(R.id.ll_task_more).performClick();
        TargetMainAppActivity more = next(TargetMainAppActivity.class);
        more.findViewById(R.id.ll_other_memorandum).performClick();
        TargetMemorandumActivity list = next(TargetMemorandumActivity.class);
        String screen = shownTexts(list);
        // The list shows this account's two memos but not a third memo in the test data.
        assertTrue(screen, screen.contains("[系部例会]") && screen.contains("[技能大赛报名]") && !screen.contains("期末工作会议"));

        list.findViewById(R.id.ll_memorandu).performClick();
        TargetMemorandumDetailActivity memo = next(TargetMemorandumDetailActivity.class);
        memo.findViewById(R.id.tv_memorandum_commit).performClick();
        // The title is checked first, then the time.
        assertEquals("请填写标题", toast());
        type(memo, R.id.et_biaoti, "教研室听课安排");
        memo.findViewById(R.id.tv_memorandum_commit).performClick();
        assertEquals("请选择时间", toast());
        // Touching the time field opens the date picker.
        touch(memo.findViewById(R.id.et_time));
        // The month argument counts from one: the row later lists month 1 as 01.
        pickDate(2027, 1, 6);
        type(memo, R.id.et_desc, "周三第三节听网络技术课");
        memo.findViewById(R.id.tv_memorandum_commit).performClick();
        waitFor(() -> "成功".equals(toast()));
        settle();
        back(list, memo);
        // The new memo shows its title, date and description as one row.
        assertTrue(shownTexts(list).contains("[教研室听课安排][2027-01-06][周三第三节听网络技术课]"));

        tap(list, "教研室听课安排");
        TargetMemorandumDetailActivity edit = next(TargetMemorandumDetailActivity.class);
        type(edit, R.id.et_desc, "改到周四第二节");
        edit.findViewById(R.id.tv_memorandum_commit).performClick();
        // Saving an edit closes the detail screen.
        waitFor(() -> edit.isFinishing());
        back(list, edit);
        assertTrue(shownTexts(list).contains("[教研室听课安排][2027-01-06][改到周四第二节]"));

        // A long press opens the memo's options, from which 删除 deletes it.
        press(list, "教研室听课安排");
        choose("删除");
        waitFor(() -> !shownTexts(list).contains("教研室听课安排"));
    }
}
