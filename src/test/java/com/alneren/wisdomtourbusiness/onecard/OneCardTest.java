/*
 * Covers the one-card screens reached from the home tile: monthly spending records, fault reports
 * and the account's report list, reporting a lost card with an SMS code, and the usage guide. It
 * also covers the salary slip reached from the finance tile. Each test logs in, opens the tile,
 * switches pages with the tab views, and reads a page through the pager's FragmentPagerAdapter.
 * Month choices go through the app's AlertDialog with a DatePicker. Results are checked as shown
 * rows and toasts, and the card's state is checked directly in the test backend.
 */
package com.alneren.wisdomtourbusiness.onecard;

import android.app.AlertDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.GongZiChaXunAct;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.GroupItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The one-card services (home 一卡通) and the salary (home 财务查询). */
public class OneCardTest extends AppTest {

    @Test
    public void consumptionRecordsOfAChosenMonth() throws Exception {
        login("T1001", "123456");
        CommonFirstActivity card = openTile("一卡通", CommonFirstActivity.class);
        // findViewById on the whole pager finds views on the current page, which is the records
        // page.
        View records = card.findViewById(R.id.pager);
        // settle lets the first page finish opening before its month label is tapped.
        settle();
        // the month picker: 2026年11月
        records.findViewById(R.id.time_tv).performClick();
        // The tapped label opened the month picker as the latest AlertDialog.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) picker.getWindow().findViewById(R.id.dpPicker)).updateDate(2026, 10, 1);
        // DatePicker months count from zero, so the month index 10 chosen above is the eleventh
        // month. YES confirms the choice and starts the load.
        picker.getWindow().findViewById(R.id.YES).performClick();
        // That month has four records.
        waitFor(() -> refreshListRows(records).size() == 4);
        assertEquals("2026年11月", ((TextView) records.findViewById(R.id.time_tv)).getText().toString());
        // The rows are shown newest first in this data, so the supermarket purchase is row 0 and
        // the day-3 record is row 3.
        assertTrue(refreshListRows(records).get(0).contains("超市消费：-23.80"));
        assertTrue(refreshListRows(records).get(3).contains("03号07:21"));
    }

    @Test
    public void faultReportIsListedInMyReports() throws Exception {
        login("T1001", "123456");
        CommonFirstActivity card = openTile("一卡通", CommonFirstActivity.class);
        // The second tab selects page index 1, the fault-report form.
        card.findViewById(R.id.tab2).performClick();
        settle();
        View report = fragmentView(card, 1);
        // The description is checked first: with an empty text the toast asks for it.
        report.findViewById(R.id.submitBtn).performClick();
        assertEquals("请在此详细描述您一卡通的故障情况，以便我们尽快处理！", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.breakinfo)).setText("卡片刷不出来，闸机没有反应");
        report.findViewById(R.id.submitBtn).performClick();
        // With a description but no problem type, the type is asked for next.
        assertEquals("请选择问题类型...", ShadowToast.getTextOfLatestToast());
        // The door-access button picks the problem type.
        report.findViewById(R.id.door_question).performClick();
        report.findViewById(R.id.submitBtn).performClick();
        waitForToast("报修成功，我们会尽快处理");

        // This button opens the account's list of reports.
        report.findViewById(R.id.break_recordBtn).performClick();
        CommonSecondActivity mine = follow(CommonSecondActivity.class);
        View list = mine.findViewById(R.id.myfragment);
        // The new report is row 0 and an older, answered one is row 1.
        waitFor(() -> refreshListRows(list).size() == 2);
        assertTrue(refreshListRows(list).get(0).contains("门禁问题：卡片刷不出来，闸机没有反应"));
        assertTrue(refreshListRows(list).get(0).contains("感谢您的报告，故障正在处理中..."));
        assertTrue(refreshListRows(list).get(1).contains("已核实，多扣的6.5元已退回卡内"));
    }

    @Test
    public void cardIsReportedLostOnlyWithTheRightSmsCode() throws Exception {
        login("S2001", "123456");
        CommonFirstActivity card = openTile("一卡通", CommonFirstActivity.class);
        card.findViewById(R.id.tab4).performClick();
        settle();
        View lose = fragmentView(card, 3);
        // The phone field is prefilled with this account's number.
        assertEquals("13900000001", ((TextView) lose.findViewById(R.id.tel_ed)).getText().toString());
        // The log is cleared so that the first SMSSDK entry is the code sent by this tap.
        ShadowLog.clear();
        lose.findViewById(R.id.getVerficode).performClick();
        waitForToast("验证码已经发送");
        String sent = ShadowLog.getLogsForTag("SMSSDK").get(0).msg;
        // The sent code is the last space-separated word of the log message.
        String code = sent.substring(sent.lastIndexOf(' ') + 1);

        ((EditText) lose.findViewById(R.id.vertifyCode_ed)).setText(code.equals("1234") ? "4321" : "1234");
        // A code that surely differs from the sent one is entered: if the sent code is one of the
        // two candidates, the other is used.
        lose.findViewById(R.id.submitBtn).performClick();
        settle();
        // A wrong code leaves the card's backend state unchanged.
        assertEquals("正常", cardState("S2001"));

        ((EditText) lose.findViewById(R.id.vertifyCode_ed)).setText(code);
        lose.findViewById(R.id.submitBtn).performClick();
        waitForToast("一卡通挂失成功");
        // The right code marks the card as lost in the backend.
        assertEquals("挂失", cardState("S2001"));
    }

    @Test
    public void usageGuideOpensAGuide() {
        login("S2001", "123456");
        CommonFirstActivity card = openTile("一卡通", CommonFirstActivity.class);
        // The third tab selects page index 2, the usage guide.
        card.findViewById(R.id.tab3).performClick();
        settle();
        View guide = fragmentView(card, 2);
        ExpandableListView list = guide.findViewById(R.id.list);
        // The guide has ten topics, and topic 3 is about a lost card.
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        assertEquals("卡的挂失和补办", ((GroupItem) list.getExpandableListAdapter().getGroup(3)).title);
        // With every group collapsed, flat position 3 is group 3, so this tap expands it.
        list.performItemClick(list.getChildAt(3), 3, 3);
        settle();
        assertTrue(list.isGroupExpanded(3));
        // The first child of the expanded topic holds its guide text.
        assertTrue(((ChildItem) list.getExpandableListAdapter().getChild(3, 0)).title.startsWith("校园卡丢失后请尽快挂失"));
    }

    @Test
    public void salaryOfAChosenKindAndMonth() {
        login("T1001", "123456");
        GongZiChaXunAct finance = openTile("财务查询", GongZiChaXunAct.class);
        // The first grid item leads to the salary kinds.
        finance.findViewById(R.id.gridview_item_tv1).performClick();
        CommonFirstActivity kinds = follow(CommonFirstActivity.class);
        // The second button picks a salary kind and opens its slip.
        kinds.findViewById(R.id.btn2).performClick();
        CommonSecondActivity slip = follow(CommonSecondActivity.class);
        // settle lets the slip finish its first load before the month label is tapped.
        settle();
        slip.findViewById(R.id.time_tv).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) picker.getWindow().findViewById(R.id.dpPicker)).updateDate(2026, 10, 1);
        // The month index is zero-based as in DatePicker, so 10 again means the eleventh month.
        picker.getWindow().findViewById(R.id.YES).performClick();
        View list = slip.findViewById(R.id.fragment);
        // That month's slip has two rows for this kind.
        waitFor(() -> refreshListRows(list).size() == 2);
        assertTrue(refreshListRows(list).get(0).contains("班主任津贴600.00元"));
        assertTrue(refreshListRows(list).get(1).contains("交通补贴300.00元"));
        // the system re-creates the slip (a rotation, say)
        recreated(slip);
        // the session ends while the slip is open: another month asks for a login
        Utility.setLoginParserBean(slip, null);
        slip.findViewById(R.id.time_tv).performClick();
        // The picker keeps the chosen month, so confirming it again asks for the same month
        // without a session.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.YES).performClick();
        settle();
        assertEquals("请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String cardState(String euid) throws Exception {
        // Reads the State column of the cards row whose Euid matches, from the running test
        // backend.
        return Backend.text(Backend.ensureStarted().row("cards", "Euid", euid), "State");
    }

    /** The view of a page of the tabs' pager. */
    private static View fragmentView(CommonFirstActivity activity, int page) {
        // The page's view comes from the adapter's fragment, so the page must have been shown
        // first.
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getItem(page).getView();
    }
}
