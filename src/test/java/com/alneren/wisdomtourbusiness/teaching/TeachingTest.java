/*
 * Logs in as different user ids and drives the timetable, course-selection, class-adjust, push and
 * evaluation screens through Robolectric, checking list rows, toasts, dialogs and, in places,
 * backend rows read directly. Lists are read through helpers that find the first
 * PullToRefreshListView under a root and strip the list's header adapter. They render each row
 * with the adapter's getView and join every visible text in a row into one string; rowOf searches
 * those strings. Pager pages are reached through page, which selects the page and settles first so
 * its fragment view exists. Tests that add rows to the backend either check them there or delete
 * them in a finally block.
 */
package com.alneren.wisdomtourbusiness.teaching;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Timetables, online course selection, class-adjust applications and audit, push to staff, teaching evaluation. */
public class TeachingTest extends AppTest {

    @Test
    public void teacherTimetableAndACourseTapped() {
        login("T1001", "123456");
        CommonFirstActivity timetable = openTile("课表查询", CommonFirstActivity.class);
        View mine = page(timetable, 0);
        // The blocks load asynchronously, so the count is awaited; this teacher's week has four.
        waitFor(() -> blocks(mine).size() == 4);
        assertEquals("2026-2027学年第一学期 张明一周课表", ((TextView) mine.findViewById(R.id.title_course)).getText().toString());
        // Block text puts the course, the teacher ids in brackets, and the room with the class on
        // three lines.
        assertTrue(blocks(mine).contains("数据库原理\n(T1001)\nA302 计算机2302"));
        // a course taught by two: pick the other teacher, whose timetable opens
        click(mine, "网页设计\n(T1001 T1005)\nSX102 计算机2302");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        CommonSecondActivity other = follow(CommonSecondActivity.class);
        waitFor(() -> blocks(other.getWindow().getDecorView()).size() == 1);
        assertEquals("2026-2027学年第一学期 吴刚一周课表", ((TextView) other.findViewById(R.id.title_course)).getText().toString());
    }

    @Test
    public void studentTimetableAndSearchByTrainingRoom() {
        login("S2001", "123456");
        CommonFirstActivity timetable = openTile("课表查询", CommonFirstActivity.class);
        View mine = page(timetable, 0);
        // The student's own week has three blocks.
        waitFor(() -> blocks(mine).size() == 3);
        assertTrue(blocks(mine).contains("高等数学\n(T1002)\nA201 计算机2301"));
        View search = page(timetable, 1);
        // An empty search shows a toast and starts no activity, which the null next-started
        // activity proves.
        search.findViewById(R.id.SearchBtn).performClick();
        assertEquals("请输入电子身份号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(timetable).getNextStartedActivity());
        // tab3 switches the search to rooms; the input keeps leading and trailing spaces, and the
        // search must still find room SX101.
        search.findViewById(R.id.tab3).performClick();
        ((EditText) search.findViewById(R.id.electric_code_ed)).setText(" SX101 ");
        search.findViewById(R.id.SearchBtn).performClick();
        CommonSecondActivity room = follow(CommonSecondActivity.class);
        waitFor(() -> blocks(room.getWindow().getDecorView()).size() == 2);
        assertEquals("查询结果", title(room));
        assertTrue(blocks(room.getWindow().getDecorView()).contains("Java程序设计\n(T1001)\nSX101 计算机2301"));
    }

    @Test
    public void courseSelectedListedAndQuit() throws Exception {
        login("S2002", "123456");
        CommonFirstActivity select = openSelection();
        View offered = page(select, 0);
        // This student is offered four courses, and 机器人技术 is not among them.
        waitFor(() -> rows(offered).size() == 4);
        assertFalse(String.join("|", rows(offered)).contains("机器人技术"));
        // 选课 → 确定 (with the textbook ordered)
        View python = rowView(offered, 0);
        assertTrue(texts(python).contains("Python数据分析"));
        python.findViewById(R.id.selectBtn_tv).performClick();
        // Ticking hasjiaocai orders the textbook; the newest elective_selections row for this
        // student must then store Tss_isSchedule as 1.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) confirm.findViewById(R.id.hasjiaocai)).setChecked(true);
        click(confirm.getWindow().getDecorView(), "确定");
        waitForToast("选课成功，等待审核");
        List<com.google.gson.JsonObject> mine = Backend.ensureStarted().rows("elective_selections", "Euid", "S2002");
        assertEquals("1", Backend.text(mine.get(mine.size() - 1), "Tss_isSchedule"));
        // The row's counts update after selecting: one taken and 39 left, so that course has 40
        // places in all.
        assertTrue(texts(rowView(offered, 0)).contains("已选：1人剩余：39人"));
        // a second course, the new dialog's box left as it shows (unticked), orders no textbook
        rowView(offered, rowOf(offered, "书法鉴赏")).findViewById(R.id.selectBtn_tv).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Backend backend = Backend.ensureStarted();
        try {
            // The student's selections grow to three: one held already, plus the two added here.
            // The finally block deletes the row with Sm_ID 5, the unticked selection checked
            // above, even when an assertion fails, so the selected list below holds two rows.
            waitFor(() -> backend.rows("elective_selections", "Euid", "S2002").size() == 3);
            assertEquals("0", Backend.text(backend.row("elective_selections", "Sm_ID", "5"), "Tss_isSchedule"));
        } finally {
            backend.delete("elective_selections", "Sm_ID", "5");
        }

        View selected = page(select, 1);
        refresh(selected);
        waitFor(() -> rows(selected).size() == 2);
        View chosen = rowView(selected, 1);
        assertTrue(texts(chosen).contains("Python数据分析"));
        // A pending selection's button reads 待审核\删除 with a literal backslash, while an audited one
        // reads 已审核.
        assertEquals("待审核\\删除", ((TextView) chosen.findViewById(R.id.selectBtn_tv)).getText().toString());
        assertEquals("已审核", ((TextView) rowView(selected, 0).findViewById(R.id.selectBtn_tv)).getText().toString());
        chosen.findViewById(R.id.selectBtn_tv).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("退选成功");
        // After the quit toast the list already holds one row, with no refresh.
        assertEquals(1, rows(selected).size());

        View courses = page(select, 2);
        refresh(courses);
        waitFor(() -> rows(courses).size() == 1);
        assertTrue(rows(courses).get(0).contains("创新创业基础"));
    }

    @Test
    public void fullAndRepeatedSelectionsAreRefused() {
        login("S2001", "123456");
        CommonFirstActivity select = openSelection();
        View offered = page(select, 0);
        waitFor(() -> rows(offered).size() == 4);
        // only the courses of the chosen day
        offered.findViewById(R.id.btn3).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitFor(() -> rows(offered).size() == 1);
        assertTrue(rows(offered).get(0).contains("摄影基础"));
        rowView(offered, 0).findViewById(R.id.selectBtn_tv).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("您已选过该课程，不能重复选择");
        // the courses with no places left
        offered.findViewById(R.id.btn2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        offered.findViewById(R.id.btn3).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> rows(offered).size() == 1);
        assertTrue(rows(offered).get(0).contains("创新创业基础"));
        rowView(offered, 0).findViewById(R.id.selectBtn_tv).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("该课程名额已满");
        // The refused selection leaves the counts at two taken and none left, so that course has
        // exactly two places.
        assertTrue(rows(offered).get(0).contains("已选：2人剩余：0人"));
        // my courses: last term's, with its result
        View mine = page(select, 2);
        waitFor(() -> rows(mine).size() == 2);
        // Each of the two past-course rows runs its labels together: the course, its result and
        // term, then the credits on their own line.
        assertTrue(rows(mine).get(0).contains("大学生心理健康合格学期：2025-2026学年第二学期"));
        assertTrue(rows(mine).get(0).contains("获得学分\n2"));
        assertTrue(rows(mine).get(1).contains("摄影基础未考核"));
    }

    @Test
    public void classAdjustAppliedEditedAndSubmitted() {
        login("T1001", "123456");
        CommonSecondActivity mine = openJiaowu("调课申请", CommonSecondActivity.class);
        assertEquals("我的调课申请", title(mine));
        mine.findViewById(R.id.Right_tv).performClick();
        CommonSecondActivity apply = follow(CommonSecondActivity.class);
        // The form fills in the logged-in teacher's name as applicant.
        assertEquals("张明", ((TextView) apply.findViewById(R.id.title_ed)).getText().toString());
        apply.findViewById(R.id.submitBtn).performClick();
        // Submitting without a type shows a toast at once, with no wait.
        assertEquals("请选择调课类型", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.intruduce_ed).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The type field opens a list; its first item is 公差.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("公差", ((TextView) apply.findViewById(R.id.intruduce_ed)).getText().toString());
        // The start is one day ahead at 8:00 and the end two days ahead at 12:00.
        pickTime(apply.findViewById(R.id.selected_begin_time), 1, 8);
        pickTime(apply.findViewById(R.id.selected_end_time), 2, 12);
        // a class the school doesn't have is refused; a known one is added
        apply.findViewById(R.id.selectBtn_tv).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.class_ed)).setText("计算机9999");
        ((EditText) add.findViewById(R.id.course_ed)).setText("Java程序设计");
        // An unknown class is refused by an asynchronous toast, and the same dialog stays open, so
        // the corrected class is entered into it and accepted, which closes the dialog.
        add.findViewById(R.id.leftbtn).performClick();
        waitForToast("班级“计算机9999”不存在");
        ((EditText) add.findViewById(R.id.class_ed)).setText("计算机2301");
        add.findViewById(R.id.leftbtn).performClick();
        waitFor(() -> !add.isShowing());
        ((EditText) apply.findViewById(R.id.semark_ed)).setText("带学生参加省技能大赛");
        apply.findViewById(R.id.submitBtn).performClick();
        waitForToast("发布成功！");
        assertTrue(apply.isFinishing());

        View list = mine.findViewById(R.id.myfragment);
        refresh(list);
        waitFor(() -> String.join("|", rows(list)).contains("带学生参加省技能大赛"));
        // The new application shows 未提交 with type 公差, and its first nested course row holds the
        // class and course.
        int row = rowOf(list, "带学生参加省技能大赛");
        assertTrue(rows(list).get(row).contains("未提交调课方式：公差"));
        android.widget.ListView courses = rowView(list, row).findViewById(R.id.classCoures_listview);
        // Stripping everything but letters and digits makes the comparison ignore whatever
        // separators the course row lays out.
        assertEquals("计算机2301Java程序设计", texts(courses.getAdapter().getView(0, null, courses)).replaceAll("[^\\p{L}\\d]", ""));
        rowView(list, row).findViewById(R.id.edit).performClick();
        CommonSecondActivity edit = follow(CommonSecondActivity.class);
        assertEquals("公差", ((TextView) edit.findViewById(R.id.intruduce_ed)).getText().toString());
        ((EditText) edit.findViewById(R.id.semark_ed)).setText("带学生参加省职业技能大赛");
        // a course whose name has a slash is added too
        edit.findViewById(R.id.selectBtn_tv).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        ((EditText) more.findViewById(R.id.class_ed)).setText("计算机2301");
        ((EditText) more.findViewById(R.id.course_ed)).setText("C/C++");
        more.findViewById(R.id.leftbtn).performClick();
        waitFor(() -> !more.isShowing());
        // The toast is reset so the wait below sees only the toast from this submit and not the
        // earlier 发布成功！.
        ShadowToast.reset();
        edit.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        refresh(list);
        waitFor(() -> String.join("|", rows(list)).contains("带学生参加省职业技能大赛"));
        android.widget.ListView edited = rowView(list, rowOf(list, "带学生参加省职业技能大赛")).findViewById(R.id.classCoures_listview);
        // Two courses after the edit: the original one and C/C++.
        assertEquals(2, edited.getAdapter().getCount());
        rowView(list, rowOf(list, "带学生参加省职业技能大赛")).findViewById(R.id.submit).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("提交成功，等待审核");
        // The size check stops the wait from calling get(-1), which would happen because rowOf
        // returns -1 while the list is empty during reload.
        waitFor(() -> rows(list).size() > 0 && rows(list).get(rowOf(list, "带学生参加省职业技能大赛")).contains("未审核"));
    }

    @Test
    public void applicationsByTermAndADraftDeleted() {
        login("T1001", "123456");
        CommonSecondActivity mine = openJiaowu("调课申请", CommonSecondActivity.class);
        View list = mine.findViewById(R.id.myfragment);
        waitFor(() -> rowOf(list, "家中有事，草稿") >= 0);
        rowView(list, rowOf(list, "家中有事，草稿")).findViewById(R.id.delete).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("删除成功");
        // Without size > 0 an empty list, as during a reload, would make rowOf return -1 and end
        // the wait before the list returns.
        waitFor(() -> rows(list).size() > 0 && rowOf(list, "家中有事，草稿") < 0);
        // last term's only
        list.findViewById(R.id.btn1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("申请人：张明学期：2025-2026学年第二学期审核状态：教务处通过调课方式：教学安排调整调课类型：长期调课"));
        assertEquals("2025-2026学年第二学期", ((TextView) list.findViewById(R.id.btn1)).getText().toString());
    }

    @Test
    public void classAdjustApprovedShowsInTheApplicantsList() {
        login("T1001", "123456");
        CommonSecondActivity audit = openJiaowu("调课审核", CommonSecondActivity.class);
        assertEquals("调课审核", title(audit));
        View list = audit.findViewById(R.id.myfragment);
        // T1001's audit list holds two pending applications but not 外出参加技能大赛培训, which shows for
        // H0001 below.
        waitFor(() -> rowOf(list, "术后复查，请刘芳老师代课") >= 0);
        assertTrue(rowOf(list, "周一第三四节与周三互换") >= 0);
        assertTrue(rowOf(list, "外出参加技能大赛培训") < 0);
        // In the audit list the row's delete button opens the audit dialog, whose 通过 approves.
        rowView(list, rowOf(list, "术后复查，请刘芳老师代课")).findViewById(R.id.delete).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "通过");
        waitForToast("审核通过");

        CommonSecondActivity mine = openJiaowu("调课申请", CommonSecondActivity.class);
        View applied = mine.findViewById(R.id.myfragment);
        waitFor(() -> rowOf(applied, "术后复查，请刘芳老师代课") >= 0);
        // Once approved, the applicant's own list shows the new status and names the auditor.
        assertTrue(rows(applied).get(rowOf(applied, "术后复查，请刘芳老师代课")).contains("审核状态：系部分管主任通过调课方式：病假"));
        assertTrue(rows(applied).get(rowOf(applied, "术后复查，请刘芳老师代课")).contains("审核人：张明"));
    }

    @Test
    public void auditRejectedSentBackAndRefusedWithoutPower() {
        login("M3001", "123456");
        // M3001 tapping the gridview_item_tv5 tile of 教务信息 gets a toast saying it lacks audit
        // rights, and the test goes on as H0001.
        openTile("教务信息", CommonFirstActivity.class).findViewById(R.id.gridview_item_tv5).performClick();
        waitForToast("您没有调课审核权限");

        login("H0001", "123456");
        CommonSecondActivity audit = openJiaowu("调课审核", CommonSecondActivity.class);
        View list = audit.findViewById(R.id.myfragment);
        waitFor(() -> rowOf(list, "外出参加技能大赛培训") >= 0);
        assertTrue(rowOf(list, "周一第三四节与周三互换") < 0);
        rowView(list, rowOf(list, "外出参加技能大赛培训")).findViewById(R.id.delete).performClick();
        // 不通过 rejects the application, and after a refresh it shows 教务处未通过.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不通过");
        waitForToast("审核不通过");
        refresh(list);
        waitFor(() -> rows(list).size() > 0 && rows(list).get(rowOf(list, "外出参加技能大赛培训")).contains("教务处未通过"));
        // In the audit list the edit button sends a rejected application back one step. After 确定
        // and a refresh it shows the earlier 系部教学科长通过 status.
        rowView(list, rowOf(list, "外出参加技能大赛培训")).findViewById(R.id.edit).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("已退回到上一审核环节");
        refresh(list);
        waitFor(() -> rows(list).size() > 0 && rows(list).get(rowOf(list, "外出参加技能大赛培训")).contains("系部教学科长通过"));
    }

    @Test
    public void messagePushedToAChosenStaffMember() throws Exception {
        login("T1001", "123456");
        CommonSecondActivity push = openJiaowu("推送信息", CommonSecondActivity.class);
        assertEquals("推送信息", title(push));
        // The title is required, and the toast is checked at once.
        push.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入推送标题", ShadowToast.getTextOfLatestToast());
        ((EditText) push.findViewById(R.id.ed1)).setText("期末监考安排");
        ((EditText) push.findViewById(R.id.ed2)).setText("请于周五前确认监考场次");

        // someone found by a search and chosen, then found by a second search and unchosen, is not chosen
        CommonThirdActivity picker = openStaffPicker(push);
        assertEquals("请选推送对象", title(picker));
        ExpandableListView staff = picker.findViewById(R.id.list);
        // Before any search the picker lists five departments.
        assertEquals(5, staff.getExpandableListAdapter().getGroupCount());
        searchStaff(picker, "刘");
        // Position 1 is the row after the single group's header, which is the one hit.
        staff.performItemClick(staff, 1, 0);
        searchStaff(picker, "刘");
        staff.performItemClick(staff, 1, 0);
        picker.findViewById(R.id.Right_tv).performClick();
        // The picker was built apart from push, so its result is handed over with receiveResult.
        // An entry chosen and then unchosen leaves ed3 empty, and submitting is refused.
        shadowOf(push).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("", ((TextView) push.findViewById(R.id.ed3)).getText().toString());
        push.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择推送对象", ShadowToast.getTextOfLatestToast());

        picker = openStaffPicker(push);
        searchStaff(picker, "刘");
        ((ExpandableListView) picker.findViewById(R.id.list)).performItemClick(null, 1, 0);
        picker.findViewById(R.id.Right_tv).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(push).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("刘芳", ((TextView) push.findViewById(R.id.ed3)).getText().toString());

        push.findViewById(R.id.submitBtn).performClick();
        // The toast counts one recipient; the newest pushed_messages row for T1002 must hold the
        // sent content.
        waitForToast("已推送给1人");
        assertTrue(push.isFinishing());
        List<com.google.gson.JsonObject> sent = Backend.ensureStarted().rows("pushed_messages", "Euid", "T1002");
        assertEquals("请于周五前确认监考场次", Backend.text(sent.get(sent.size() - 1), "Content"));
    }

    @Test
    public void evaluationPageCarriesTheUser() {
        login("T1001", "123456");
        CommonThirdActivity web = openJiaowu("在线评教", CommonThirdActivity.class);
        assertEquals("在线评教", title(web));
        // The evaluation page's query string carries the user's role, id and real name along with
        // a D_num value.
        assertEquals("http://sso.school.example:8090/App_New/SchoolEvaluation/SchoolEvaluationList.aspx?UserRole=teacher&UserName=T1001&D_num=D01&RealName=张明",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static String title(Activity activity) {
        // Reads the title bar's text on any activity that has a title_tv view.
        return ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
    }

    /** A tile of 教务信息 (home → 教务信息) and the screen it opens. */
    private static <T extends Activity> T openJiaowu(String label, Class<T> type) {
        CommonFirstActivity jiaowu = openTile("教务信息", CommonFirstActivity.class);
        click(jiaowu.getWindow().getDecorView(), label);
        return followLater(type);
    }

    /** Opens the push screen's staff picker (请选推送对象), once it shows the first department's staff. */
    private static CommonThirdActivity openStaffPicker(CommonSecondActivity push) {
        push.findViewById(R.id.ed3).performClick();
        // The intent that push started is taken from Robolectric and used to build and set up the
        // picker, so the picker gets the same extras.
        CommonThirdActivity picker = Robolectric.buildActivity(CommonThirdActivity.class, shadowOf(push).getNextStartedActivity()).setup().get();
        ExpandableListView staff = picker.findViewById(R.id.list);
        // The wait also requires the adapter to be set, since it stays null until the first load.
        waitFor(() -> staff.getExpandableListAdapter() != null && staff.getExpandableListAdapter().getChildrenCount(0) == 1);
        return picker;
    }

    /** Searches the staff picker for a name and waits for the hits (new rows, all in one department). */
    private static void searchStaff(CommonThirdActivity picker, String name) {
        ExpandableListView staff = picker.findViewById(R.id.list);
        // The current first child is kept so the wait can tell when the adapter holds a new child
        // object, compared by identity. A repeated search, as in the push test, must still deliver
        // a fresh object, or the wait does not end.
        Object shown = staff.getExpandableListAdapter().getChild(0, 0);
        ((EditText) picker.findViewById(R.id.searchName_edt)).setText(name);
        picker.findViewById(R.id.searchName_button).performClick();
        waitFor(() -> staff.getExpandableListAdapter().getGroupCount() == 1 && staff.getExpandableListAdapter().getChildrenCount(0) == 1
                && staff.getExpandableListAdapter().getChild(0, 0) != shown);
    }

    /** Picks a date some days ahead and an hour in the date and time pickers the field opens. */
    private static void pickTime(View field, int daysAhead, int hour) {
        field.performClick();
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into the next month or year as needed.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar months start at 0, hence the +1 for the picker.
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        pickTimeOfDay(hour, 0);
        // %tF gives year-month-day, so an hour of 8 must give text ending in " 08:00".
        assertEquals(String.format("%tF %02d:00", day, hour), ((TextView) field).getText().toString());
    }

    /** The index of the row that shows the text, or -1. */
    private static int rowOf(View root, String text) {
        // Matches a substring, so a short text finds the first row that contains it. An empty list
        // or no match gives -1.
        List<String> rows = rows(root);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static CommonFirstActivity openSelection() {
        CommonFirstActivity select = openJiaowu("网上选课", CommonFirstActivity.class);
        assertEquals("网上选课", title(select));
        return select;
    }

    /** Pulls the first pull-to-refresh list under root. */
    private static void refresh(View root) {
        // Starts the list's refresh; callers then wait for the rows they expect rather than assume
        // when it ends.
        findList(root).setRefreshing(true);
    }

    /** Row i of the first pull-to-refresh list under root, as the adapter makes it. */
    private static View rowView(View root, int i) {
        // A new row view is made with a null convertView, so it exists whether or not the list has
        // laid out that row. Clicks on it reach the listeners the adapter attached.
        return adapter(root).getView(i, null, findList(root).getRefreshableView());
    }

    /** The adapter of the first pull-to-refresh list under root (without the list's own header row). */
    private static ListAdapter adapter(View root) {
        ListAdapter adapter = findList(root).getRefreshableView().getAdapter();
        // Unwrapping keeps index 0 on the first data row; the header wrapper would shift every
        // index by one.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The texts of each row the first pull-to-refresh list under root shows, one string a row. */
    private static List<String> rows(View root) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = adapter(root);
        // A list whose adapter is still null gives an empty result, so waits on the row count keep
        // polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(texts(rowView(root, i)));
        }
        return out;
    }

    /**
     * Searches depth first in child order and returns the first match, or null when none is under
     * v.
     */
    private static PullToRefreshListView findList(View v) {
        if (v instanceof PullToRefreshListView) {
            return (PullToRefreshListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PullToRefreshListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under v, run together. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // An invisible or gone view adds nothing, and neither do its children; EditText and Button
        // count as TextView.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            sb.append(((TextView) v).getText());
        }
        // Texts are joined with no separator, which is why the assertions above expect labels and
        // values run together.
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The view of a page of the activity's view pager. */
    private static View page(FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The page is selected and the looper settled before its fragment's view is read, so that
        // view exists.
        pager.setCurrentItem(index);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The course blocks a timetable shows. */
    private static List<String> blocks(View timetable) {
        List<String> out = new ArrayList<>();
        // Both course grids are read, the second one too.
        for (int id : new int[]{R.id.test_course_rl, R.id.test_course_rl2}) {
            ViewGroup table = timetable.findViewById(id);
            for (int i = 0; i < table.getChildCount(); i++) {
                // Children that carry an id are skipped; only views with no id count as course
                // blocks, and each is read as a TextView.
                if (table.getChildAt(i).getId() == View.NO_ID) {
                    out.add(((TextView) table.getChildAt(i)).getText().toString());
                }
            }
        }
        return out;
    }
}
