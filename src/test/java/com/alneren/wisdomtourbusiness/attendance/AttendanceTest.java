/*
 * Drives leave requests, roll calls, monthly attendance lists, door-access counts and etiquette
 * scoring through the real screens as student S2001 or teacher T1001, then checks what the screens
 * show or what the Backend rows hold. Each step follows the activity the previous tap started, and
 * the tests wait on list sizes, finishing screens or toasts, since results can arrive after a
 * server reply. Results between screens are handed back by hand with receiveResult. The
 * leave-audit test and the voice-scoring test put back the rows they change in finally blocks. The
 * helpers at the end fill the leave form, start a roll-call session and work the date, time and
 * month dialogs.
 */
package com.alneren.wisdomtourbusiness.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonFragmentActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.activitys.SpeechActivity;
import com.alneren.wisdomtourbusiness.domains.GroupItem;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave, roll call, attendance, door-access attendance and etiquette scoring. */
public class AttendanceTest extends AppTest {

    @Test
    public void studentSendsALeaveRequest() {
        login("S2001", "123456");
        // For a student, the lay3 item opens her own leave list, where Right_tv starts a new
        // request.
        CommonFirstActivity mine = openUserCentreItem(R.id.lay3);
        final ViewGroup list = mine.findViewById(R.id.content_lay);
        // The count is taken before sending so that the new row shows up as before + 1.
        final int before = list.getChildCount();
        mine.findViewById(R.id.Right_tv).performClick();
        CommonSecondActivity send = follow(CommonSecondActivity.class);
        // Type index 1 in the chooser is the one later shown as 病假 (sick leave).
        fillLeave(send, 1, "2026-12-21 08:00", "2026-12-21 17:00", "感冒发烧，需要休息");
        send.findViewById(R.id.LeaveBtn).performClick();
        // The toast is read only after the form has finished, since the success message follows
        // the server reply.
        waitFor(send::isFinishing);
        assertEquals("请假申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The list reloads only after it gets the form's result, so the result code and the intent
        // it started for result are passed back by hand.
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, shadowOf(send).getResultCode(), null);
        waitFor(() -> list.getChildCount() == before + 1);
        // The new request is row 0, so the newest request is listed first.
        assertTrue(joinedTexts(list.getChildAt(0)).contains("病假"));
        assertTrue(joinedTexts(list.getChildAt(0)).contains("感冒发烧，需要休息"));
        assertTrue(joinedTexts(list.getChildAt(0)).contains("待审核"));
    }

    @Test
    public void leaveRequestRefusals() {
        login("S2001", "123456");
        // Built directly with KEY_FROM 11, which opens the leave form without going through the
        // list.
        CommonSecondActivity send = Robolectric.buildActivity(CommonSecondActivity.class,
                new Intent().putExtra("KEY_FROM", 11)).setup().get();
        send.findViewById(R.id.LeaveBtn).performClick();
        // With nothing filled, the start time is the first field checked.
        assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());
        fillLeave(send, 0, "2026-12-21 10:00", "2026-12-21 08:00", "");
        send.findViewById(R.id.LeaveBtn).performClick();
        // With end before start and an empty reason, the reason is refused first, so the reason
        // check runs before the time-order check.
        assertEquals("请输入请假理由", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.check_ed)).setText("回家");
        send.findViewById(R.id.LeaveBtn).performClick();
        assertEquals("亲，结束时间应大于开始时间，请修改！", ShadowToast.getTextOfLatestToast());
        // the same start and end pass the screen's check; the server refuses them
        pickDateTime(send.findViewById(R.id.end_date), "2026-12-21 10:00");
        send.findViewById(R.id.LeaveBtn).performClick();
        // This refusal comes from the server, so the test waits for it rather than reading the
        // toast at once.
        waitForToast("请假时间不正确");
        assertFalse(send.isFinishing());
    }

    @Test
    public void teacherSeesTheLeaveRequestsOfADay() throws Exception {
        login("T1001", "123456");
        CommonFirstActivity audit = openUserCentreItem(R.id.lay3);
        assertEquals("请假审核表", ((TextView) audit.findViewById(R.id.title_tv)).getText().toString());
        audit.findViewById(R.id.time_tv).performClick();
        // The time_tv tap opened a date dialog, and that dialog loads the requests of 10 December.
        pickDate(2026, 12, 10);
        final ViewGroup list = audit.findViewById(R.id.content_lay);
        waitFor(() -> list.getChildCount() == 2);
        // Each row's joined texts start with name, type, day, time and state, and the two requests
        // of that day appear in this order.
        assertTrue(joinedTexts(list.getChildAt(0)).startsWith("刘洋病假10号16:05未通过"));
        assertTrue(joinedTexts(list.getChildAt(1)).startsWith("王磊事假10号10:30待审核"));

        // the waiting request is passed with a remark
        JsonObject leave = Backend.ensureStarted().row("leave_requests", "LI_ID", "3");
        // A deep copy keeps the row's prior content for the finally block.
        JsonObject kept = leave.deepCopy();
        try {
            View waiting = list.getChildAt(1);
            // A waiting request shows both the pass and refuse buttons.
            assertEquals(View.VISIBLE, waiting.findViewById(R.id.pass).getVisibility());
            assertEquals(View.VISIBLE, waiting.findViewById(R.id.not_pass).getVisibility());
            ((EditText) waiting.findViewById(R.id.check_reason)).setText("已与家长确认");
            waiting.findViewById(R.id.pass).performClick();
            waitForToast("审核成功");
            // After the audit the list reloads, still with two rows, and the second row now reads
            // as passed.
            waitFor(() -> list.getChildCount() == 2 && joinedTexts(list.getChildAt(1)).startsWith("王磊事假10号10:30已通过"));
            assertEquals("已通过", ((TextView) list.getChildAt(1).findViewById(R.id.pass)).getText().toString());
            assertEquals("备注：已与家长确认", ((TextView) list.getChildAt(1).findViewById(R.id.check_reason)).getText().toString());
            // A passed request is stored with LI_State "2".
            assertEquals("2", Backend.text(leave, "LI_State"));
        } finally {
            // Keys are removed over a copy of keySet to avoid a ConcurrentModificationException.
            // The same object is then refilled from the snapshot rather than replaced, so the row
            // the backend holds returns to its seed content.
            for (String field : new ArrayList<>(leave.keySet())) {
                leave.remove(field);
            }
            kept.entrySet().forEach(e -> leave.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void teacherCallsTheRoll() throws Exception {
        login("T1001", "123456");
        // For a teacher, the 考勤 tile opens the list of roll-call sessions.
        CommonFirstActivity sessions = openTile("考勤", CommonFirstActivity.class);
        assertEquals("我的点名记录", ((TextView) sessions.findViewById(R.id.title_tv)).getText().toString());
        // Class 2401, 15 December, first section in the chooser.
        CommonThirdActivity roll = startSession(sessions, "2401", 2026, 12, 15, 0);
        final GridView grid = roll.findViewById(R.id.gridview);
        // Class 2401 has four students.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        // 赵敏 has an approved sick leave that morning
        assertEquals("1", ((TextView) roll.findViewById(R.id.tv5)).getText().toString());
        // Position 1 in the grid is 赵敏, shown with a leave mark.
        String zhao = joinedTexts(grid.getAdapter().getView(1, null, grid));
        assertTrue(zhao.contains("赵敏") && zhao.contains("请假"));
        // Tapping student 0 opens a list of marks; choosing item 2 puts 1 in tv8.
        grid.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("1", ((TextView) roll.findViewById(R.id.tv8)).getText().toString());
        roll.findViewById(R.id.submitBtn).performClick();
        waitFor(roll::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功！"));
        List<String> marks = new ArrayList<>();
        // The session's class time is stored as yyyyMMddHHmmss, so the first section of 2026-12-15
        // is "20261215080000".
        for (JsonObject r : Backend.ensureStarted().rows("rollcalls", "Rc_ClassTime", "20261215080000")) {
            marks.add(Backend.text(r, "Rc_StudentNo") + Backend.text(r, "Rc_Type"));
        }
        // Each entry is a student number followed by its Rc_Type; the comparison is exact and
        // ordered.
        assertEquals(List.of("S20011", "S20020"), marks);
    }

    @Test
    public void rollCallSessionIsKeptResumedAndDeleted() {
        login("T1001", "123456");
        CommonFirstActivity sessions = openTile("考勤", CommonFirstActivity.class);
        // The session count before saving, so that the kept session shows up as one more.
        final int before = ((PullToRefreshListView) sessions.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter().getCount();
        // Section index 2 in the chooser is the one listed later as 第5-6节.
        CommonThirdActivity roll = startSession(sessions, "2401", 2026, 12, 16, 2);
        final GridView grid = roll.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        // Student 3 gets dialog item 4, which the resumed screen counts in tv7.
        grid.performItemClick(null, 3, 3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        // Pause keeps the marks as an unsubmitted session instead of finishing the roll call.
        roll.findViewById(R.id.PauseBtn).performClick();
        waitForToast("已保存");

        // the list shows the kept session first; tapping it resumes the marks
        CommonFirstActivity again = openTile("考勤", CommonFirstActivity.class);
        final PullToRefreshListView list = again.findViewById(R.id.pull_refresh_list);
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() == before + 1);
        // The kept session is at adapter position 1, and its row joins day, section, class and the
        // saved state.
        assertEquals("2026-12-16第5-6节2401班已保存", joinedTexts(list.getRefreshableView().getAdapter().getView(1, null, list)));
        list.getRefreshableView().performItemClick(null, 1, 1);
        CommonThirdActivity resumed = follow(CommonThirdActivity.class);
        final GridView resumedGrid = resumed.findViewById(R.id.gridview);
        waitFor(() -> resumedGrid.getAdapter().getCount() == 4);
        // The resumed screen reloads the saved mark, so tv7 is again 1.
        assertEquals("1", ((TextView) resumed.findViewById(R.id.tv7)).getText().toString());

        // a long press deletes it
        list.getRefreshableView().getOnItemLongClickListener().onItemLongClick(list.getRefreshableView(), null, 1, 1);
        // leftbtn in the custom confirm dialog carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftbtn).performClick();
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() == before);
    }

    @Test
    public void rollCallRefusals() {
        login("T1001", "123456");
        CommonFirstActivity sessions = openTile("考勤", CommonFirstActivity.class);
        sessions.findViewById(R.id.addbtn).performClick();
        CommonSecondActivity search = follow(CommonSecondActivity.class);
        search.findViewById(R.id.SearchBtn).performClick();
        // The search checks its fields in this order: class number first.
        assertEquals("请输入班级号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.classId)).setText("9999");
        search.findViewById(R.id.SearchBtn).performClick();
        // Then the section, before the day.
        assertEquals("请选择节次", ShadowToast.getTextOfLatestToast());
        // a class and a section but no day: nothing starts
        search.findViewById(R.id.node_tv).performClick();
        // Picks the first section, leaving only the day unset.
        choose(0);
        search.findViewById(R.id.SearchBtn).performClick();
        assertEquals("选择日期", ShadowToast.getTextOfLatestToast());
        // A refused search starts no screen.
        assertNull(shadowOf(search).getNextStartedActivity());
        // a class nobody is in: the roll-call screen says so and closes
        CommonThirdActivity roll = startSession(sessions, "9999", 2026, 12, 15, 0);
        waitFor(roll::isFinishing);
        assertEquals("亲，没有查到这个班级的学生！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherSeesHisClassRecordsOfAMonth() {
        login("T1001", "123456");
        CommonFirstActivity sessions = openTile("考勤", CommonFirstActivity.class);
        // On the session list, Right_tv opens the teacher's class records.
        sessions.findViewById(R.id.Right_tv).performClick();
        CommonSecondActivity records = follow(CommonSecondActivity.class);
        records.findViewById(R.id.time_tv).performClick();
        // November 2026 through the year-month dialog.
        pickMonth(2026, 11);
        final View list = records.findViewById(R.id.myfragment);
        waitFor(() -> refreshListRows(list).size() == 3);
        // Rows join name, full date, section and kind of absence, with the later day listed first.
        assertEquals("李华2026-11-25（第3-4节）旷课", refreshListRows(list).get(0));
        assertEquals("王磊2026-11-17（第1-2节）早退", refreshListRows(list).get(2));
    }

    @Test
    public void studentSeesHerAttendanceOfAMonth() {
        login("S2001", "123456");
        CommonFirstActivity mine = openTile("考勤", CommonFirstActivity.class);
        assertEquals("我的考勤记录", ((TextView) mine.findViewById(R.id.title_tv)).getText().toString());
        mine.findViewById(R.id.time_tv).performClick();
        pickMonth(2026, 11);
        final View list = mine.findViewById(R.id.myfragment);
        waitFor(() -> refreshListRows(list).size() == 2);
        assertEquals("李华11-25（第3-4节）旷课", refreshListRows(list).get(0));
        assertEquals("李华11-17（第1-2节）迟到", refreshListRows(list).get(1));
    }

    @Test
    public void doorAccessAttendanceByDepartmentAndClass() {
        login("T1001", "123456");
        CommonFirstActivity affairs = openTile("学工信息", CommonFirstActivity.class);
        // For a teacher, gridview_item_tv1 opens the door-access attendance screen.
        affairs.findViewById(R.id.gridview_item_tv1).performClick();
        CommonSecondActivity door = followLater(CommonSecondActivity.class);
        door.findViewById(R.id.time_tv).performClick();
        pickDate(2026, 12, 14);
        // Each department tab shows its name broken over lines and then its count, so the test
        // waits until the first tab shows 4.
        waitFor(() -> ((TextView) door.findViewById(R.id.door_tab1)).getText().toString().equals("信息\n工程系\n4"));
        assertEquals("旅游\n管理系\n2", ((TextView) door.findViewById(R.id.door_tab2)).getText().toString());
        door.findViewById(R.id.door_tab1).performClick();
        CommonThirdActivity byClass = follow(CommonThirdActivity.class);
        final ViewGroup classes = byClass.findViewById(R.id.contentlay);
        waitFor(() -> classes.getChildCount() == 2);
        // The class row joins class, head count and share; its line breaks are removed before
        // comparing.
        assertEquals("计应24012人（66.67%）", joinedTexts(classes.getChildAt(0)).replace("\n", ""));
        classes.getChildAt(0).performClick();
        // Tapping a class fills the student fragment; settle runs the queued work before waiting
        // on its rows.
        settle();
        final View students = byClass.findViewById(R.id.fragment);
        waitFor(() -> refreshListRows(students).size() == 2);
        assertEquals("S2001李华信息工程系计应2401", refreshListRows(students).get(0));
        // The footer gives the number of records found.
        assertEquals("总共有2条记录", ((TextView) students.findViewById(R.id.recordNums_tv)).getText().toString());
    }

    @Test
    public void studentAffairsRefusedToStudents() {
        login("S2001", "123456");
        CommonFirstActivity affairs = openTile("学工信息", CommonFirstActivity.class);
        affairs.findViewById(R.id.gridview_item_tv1).performClick();
        waitForToast("亲，您没有查询权限！");
        affairs.findViewById(R.id.gridview_item_tv2).performClick();
        assertEquals("您没有访问权限！", ShadowToast.getTextOfLatestToast());
        settle();
        // Neither tap starts a screen for a student.
        assertNull(shadowOf(affairs).getNextStartedActivity());
    }

    @Test
    public void staffScoresAScannedStudentsEtiquette() throws Exception {
        login("T1001", "123456");
        CommonFirstActivity affairs = openTile("学工信息", CommonFirstActivity.class);
        affairs.findViewById(R.id.gridview_item_tv2).performClick();
        // Scoring starts with a scan, started for result.
        Intent scan = shadowOf(affairs).getNextStartedActivityForResult().intent;
        nextStarted(); // the camera off the list of started screens too: the next one is the reply's
        // Set before the scanner is built, so the result it returns carries S2004, the student
        // found on the next screen.
        CaptureActivity.scannedText = "S2004";
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The scanner's result code and intent are handed to the tile screen by hand.
        shadowOf(affairs).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        CommonThirdActivity found = followLater(CommonThirdActivity.class);
        assertEquals("刘洋", ((TextView) found.findViewById(R.id.name)).getText().toString());
        found.findViewById(R.id.sureBtn).performClick();
        CommonFragmentActivity rules = follow(CommonFragmentActivity.class);
        final GridView types = rules.findViewById(R.id.gridview);
        // Four etiquette types are listed.
        waitFor(() -> types.getAdapter().getCount() == 4);
        // Tapping the first type lists its rules.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        settle();
        final PullToRefreshListView contents = rules.findViewById(R.id.pull_refresh_list);
        waitFor(() -> refreshListRows(rules.findViewById(R.id.fragment)).size() == 2);
        assertEquals(List.of("着装", "发型"), refreshListRows(rules.findViewById(R.id.fragment)));
        // Opens the rule at adapter position 1; its items load into the expandable list.
        contents.getRefreshableView().performItemClick(contents.getRefreshableView().getAdapter().getView(1, null, contents), 1, 1);
        settle();
        final ExpandableListView items = rules.findViewById(R.id.list);
        waitFor(() -> items.getExpandableListAdapter() != null && items.getExpandableListAdapter().getGroupCount() == 2);
        // The first item's child row holds the score buttons 1, 2 and 3, so its joined texts are
        // "123".
        ViewGroup scores = (ViewGroup) items.getExpandableListAdapter().getChildView(0, 0, true, null, items);
        assertEquals("123", joinedTexts(scores));
        scores.getChildAt(1).performClick();
        // leftbtn confirms the score, and the screen then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftbtn).performClick();
        waitFor(rules::isFinishing);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        JsonObject score = Backend.ensureStarted().row("etiquette_scores", "StudentID", "S2004");
        // The stored row is read as EtiquetteID/Score, here rule 1 and score 2.
        assertEquals("1/2", Backend.text(score, "EtiquetteID") + "/" + Backend.text(score, "Score"));
    }

    @Test
    public void etiquetteRulesFoundByKeywordsAndByVoice() throws Exception {
        login("T1001", "123456");
        // KEY_FROM 76 with KEY_ID "S2003" opens the rule screen for student S2003 directly,
        // skipping the scan.
        CommonFragmentActivity rules = Robolectric.buildActivity(CommonFragmentActivity.class,
                new Intent().putExtra("KEY_FROM", 76).putExtra("KEY_ID", "S2003")).setup().get();
        settle();
        rules.findViewById(R.id.searchBtn).performClick();
        // An empty keyword is refused before any search.
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        ((EditText) rules.findViewById(R.id.nameOrEuid)).setText("手机");
        rules.findViewById(R.id.searchBtn).performClick();
        settle();
        final ExpandableListView items = rules.findViewById(R.id.list);
        waitFor(() -> items.getExpandableListAdapter() != null && items.getExpandableListAdapter().getGroupCount() == 1);
        // A group title joins the rule and its type with a comma.
        assertEquals("上课玩手机,课堂", ((GroupItem) items.getExpandableListAdapter().getGroup(0)).title);

        // the voice search: the recogniser's words open the rules found by them
        rules.onBackPressed();
        // Going back and settling first leaves the screen where the voice button yuyin2 can be
        // tapped.
        settle();
        rules.findViewById(R.id.yuyin2).performClick();
        SpeechActivity speech = follow(SpeechActivity.class);
        // SpeechActivity asks the system recogniser for speech; the test answers that request
        // itself with the words heard.
        Intent listen = shadowOf(speech).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("校服"));
        shadowOf(speech).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        // The first recognised phrase fills speech_ed, and a search screen is started with it.
        assertEquals("校服", ((TextView) speech.findViewById(R.id.speech_ed)).getText().toString());
        CommonFragmentActivity found = follow(CommonFragmentActivity.class);
        final ExpandableListView voiceItems = found.findViewById(R.id.list);
        waitFor(() -> voiceItems.getExpandableListAdapter() != null && voiceItems.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("未按规定穿校服,着装", ((GroupItem) voiceItems.getExpandableListAdapter().getGroup(0)).title);

        // a rule found by voice is scored for the scanned student
        try {
            ViewGroup scores = (ViewGroup) voiceItems.getExpandableListAdapter().getChildView(0, 0, true, null, voiceItems);
            scores.getChildAt(0).performClick();
            // Resetting here makes the wait below see the scoring toast rather than an earlier
            // one, such as the keyword refusal.
            ShadowToast.reset();
            ShadowDialog.getLatestDialog().findViewById(R.id.leftbtn).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
            assertTrue(found.isFinishing());
            JsonObject score = Backend.ensureStarted().row("etiquette_scores", "StudentID", "S2003");
            assertEquals("1/1", Backend.text(score, "EtiquetteID") + "/" + Backend.text(score, "Score"));
        } finally {
            // Removes the score so that S2003 is back to the seed data for other tests.
            Backend.ensureStarted().delete("etiquette_scores", "StudentID", "S2003");
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** From the session list, CS 32: class, day and section (index in the list), then 开始点名; returns the roll-call screen. */
    private static CommonThirdActivity startSession(CommonFirstActivity sessions, String classNo, int y, int m, int d, int section) {
        // The steps go in the form's order: class number, day, section, then search.
        sessions.findViewById(R.id.addbtn).performClick();
        CommonSecondActivity search = follow(CommonSecondActivity.class);
        ((EditText) search.findViewById(R.id.classId)).setText(classNo);
        search.findViewById(R.id.time_btn).performClick();
        pickDate(y, m, d);
        search.findViewById(R.id.node_tv).performClick();
        choose(section);
        search.findViewById(R.id.SearchBtn).performClick();
        return follow(CommonThirdActivity.class);
    }

    private static void fillLeave(CommonSecondActivity send, int type, String start, String end, String reason) {
        send.findViewById(R.id.seclecte_type_tv).performClick();
        // The type is picked by its index in the chooser, as in fillLeave(send, 1, ...) for 病假.
        choose(type);
        pickDateTime(send.findViewById(R.id.start_date), start);
        pickDateTime(send.findViewById(R.id.end_date), end);
        ((EditText) send.findViewById(R.id.check_ed)).setText(reason);
    }

    /** A date and time ("yyyy-MM-dd HH:mm") through the date dialog and the time dialog that follows it. */
    private static void pickDateTime(View field, String when) {
        field.performClick();
        // The substring offsets assume exactly "yyyy-MM-dd HH:mm": "2026-12-21 08:00" gives 2026,
        // 12, 21 and then 8, 0; any other form throws NumberFormatException or
        // StringIndexOutOfBoundsException.
        pickDate(Integer.parseInt(when.substring(0, 4)), Integer.parseInt(when.substring(5, 7)), Integer.parseInt(when.substring(8, 10)));
        pickTimeOfDay(Integer.parseInt(when.substring(11, 13)), Integer.parseInt(when.substring(14, 16)));
    }

    /** The year-month dialog the month selectors open. */
    private static void pickMonth(int y, int m) {
        // The month selector must have just been tapped, so that the latest alert dialog is its
        // picker.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) picker.getWindow().findViewById(R.id.dpPicker)).updateDate(y, m - 1, 1);
        // YES applies the chosen month and closes the dialog.
        picker.getWindow().findViewById(R.id.YES).performClick();
    }

    private static CommonFirstActivity openUserCentreItem(int item) {
        // Opens the user centre, taps the item, and returns the CommonFirstActivity that the tap
        // starts.
        openUserCenter().findViewById(item).performClick();
        return follow(CommonFirstActivity.class);
    }
}
