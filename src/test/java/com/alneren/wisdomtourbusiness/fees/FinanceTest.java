/*
 * Checks the official-card screens and the budget-execution link under the finance tile. cards()
 * opens the card list and waits until at least one card is pending. list() returns that list's
 * view, and find() walks a view tree depth-first for the first view of a given type. The tests
 * confirm a card, correct a card after an empty number is refused, and show that a past deadline
 * hides confirmation and is refused by the server. They also check that only a permitted user gets
 * the budget page. The deadline test edits a backend settings row in place and restores it in
 * finally.
 */
package com.alneren.wisdomtourbusiness.fees;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.AcademicCardInfoAct;
import com.alneren.wisdomtourbusiness.activitys.AcademicCardInfoListAct;
import com.alneren.wisdomtourbusiness.activitys.AcademicCardInfo_ModifyAct;
import com.alneren.wisdomtourbusiness.activitys.GongZiChaXunAct;
import com.alneren.wisdomtourbusiness.activitys.OAWebViewAct;
import com.alneren.wisdomtourbusiness.news.ScreenTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Official business cards (财务查询 → 公务卡) and budget execution (预算执行). */
public class FinanceTest extends ScreenTest {

    @Test
    public void holderConfirmsACardBeforeTheDeadline() {
        login("T1001", "123456");
        AcademicCardInfoListAct cards = cards();
        assertTrue(shownTexts(cards).contains("[卡片确认截止时间：2030-12-31]"));
        tap(list(cards), "6228480123456789012");
        AcademicCardInfoAct card = follow(AcademicCardInfoAct.class);
        // The detail loads after the screen opens, so the test waits on a field that only the
        // loaded detail fills before it reads the rest.
        waitFor(() -> shownTexts(card).contains("[2022/03/15]"));
        assertTrue(java.util.stream.Stream.of("中国农业银行", "张明", "320401198001011234", "确认无误", "修改信息").allMatch(t -> shownTexts(card).contains("[" + t + "]")));
        card.findViewById(R.id.bt_submit).performClick();
        waitForToast("确认成功");
        assertTrue(card.isFinishing());
        // indexOf equals lastIndexOf once "[待确认]" appears at most once. With two pending rows the
        // two positions differ; after the confirm only one remains and both calls return the same
        // position.
        waitFor(() -> rows(list(cards)).indexOf("[待确认]") == rows(list(cards)).lastIndexOf("[待确认]"));
        // a confirmed card can be neither confirmed nor corrected again
        tap(list(cards), "6228480123456789012");
        AcademicCardInfoAct again = follow(AcademicCardInfoAct.class);
        assertEquals(View.GONE, again.findViewById(R.id.bt_submit).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.bt_modify).getVisibility());
    }

    @Test
    public void holderCorrectsACardAfterAnEmptyFieldIsRefused() {
        login("H0001", "123456");
        AcademicCardInfoListAct cards = cards();
        tap(list(cards), "6222021234567890123");
        AcademicCardInfoAct card = follow(AcademicCardInfoAct.class);
        card.findViewById(R.id.bt_modify).performClick();
        AcademicCardInfo_ModifyAct modify = follow(AcademicCardInfo_ModifyAct.class);
        EditText number = modify.findViewById(R.id.ed_text1);
        // The form fills in the current number asynchronously, so the test waits for it before
        // clearing the field; otherwise the load could overwrite the cleared value.
        waitFor(() -> "6222021234567890123".equals(number.getText().toString()));
        number.setText("");
        modify.findViewById(R.id.bt_submit).performClick();
        // An empty number is refused before any dialog opens, and the toast is the only sign of
        // it.
        assertEquals("请填写卡号", ShadowToast.getTextOfLatestToast());
        number.setText("6222021234567890999");
        modify.findViewById(R.id.bt_submit).performClick();
        // A valid number is not sent at once. It opens a confirmation dialog, and that dialog's
        // own bt_submit sends the change.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(ask.getWindow().getDecorView()).contains("[卡片信息一但提交不可再次修改]"));
        ask.findViewById(R.id.bt_submit).performClick();
        waitForToast("修改成功");
        // The list shows the new number and the modified state only after it reloads, so the test
        // waits for both.
        waitFor(() -> rows(list(cards)).contains("[6222021234567890999]") && rows(list(cards)).contains("[已修改]"));
    }

    @Test
    public void afterTheDeadlineACardCanNoLongerBeConfirmed() throws Exception {
        // The settings row object is changed in place, and the test relies on the backend reading
        // the same object. finally puts the kept value back so later tests see the original
        // deadline.
        JsonObject deadline = Backend.ensureStarted().row("official_card_settings", "Name", "DeadLine");
        String kept = Backend.text(deadline, "Value");
        // Now minus 86400000 ms is one day earlier, formatted as yyyyMMdd, so the deadline is
        // always yesterday whenever the test runs.
        deadline.addProperty("Value", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L)));
        try {
            login("T1001", "123456");
            AcademicCardInfoListAct cards = cards();
            tap(list(cards), "6214830100023456");
            AcademicCardInfoAct card = follow(AcademicCardInfoAct.class);
            waitFor(() -> shownTexts(card).contains("[招商银行]"));
            assertEquals(View.GONE, card.findViewById(R.id.bt_submit).getVisibility());
            // nor does the server take it
            card.dataLoad(new int[]{1});
            waitForToast("已过卡片确认截止时间");
        } finally {
            deadline.addProperty("Value", kept);
        }
    }

    @Test
    public void budgetExecutionOpensForThoseAllowed() {
        login("H0001", "123456");
        GongZiChaXunAct finance = openTile("财务查询", GongZiChaXunAct.class);
        click(finance.getWindow().getDecorView(), "预算执行");
        // The budget screen starts only after a permission reply, so the test waits for a started
        // intent before following it.
        waitFor(() -> shadowOf(finance).peekNextStartedActivity() != null);
        OAWebViewAct page = follow(OAWebViewAct.class);
        assertTrue(shownTexts(page).contains("[预算执行]"));
        WebView web = (WebView) find(page.getWindow().getDecorView(), WebView.class);
        // The shadow WebView records the last address it loaded. The query must carry the
        // logged-in user's Euid and the authority code shown.
        assertEquals("http://finance.example:7005/xmyszx?Euid=H0001&authorityCode=001", shadowOf(web).getLastLoadedUrl());

        // A second login inside the same test shows that the outcome follows the account rather
        // than any state left from the first run.
        login("T1001", "123456");
        GongZiChaXunAct other = openTile("财务查询", GongZiChaXunAct.class);
        click(other.getWindow().getDecorView(), "预算执行");
        waitForToast("您没有权限进入");
        // A refused user gets the toast, and no activity is started.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** 财务查询 → 公务卡: the holder's cards. */
    private static AcademicCardInfoListAct cards() {
        GongZiChaXunAct finance = openTile("财务查询", GongZiChaXunAct.class);
        click(finance.getWindow().getDecorView(), "公务卡");
        AcademicCardInfoListAct cards = follow(AcademicCardInfoListAct.class);
        waitFor(() -> rows(list(cards)).contains("[待确认]"));
        return cards;
    }

    private static ListView list(AcademicCardInfoListAct cards) {
        return cards.findViewById(R.id.listview);
    }

    /**
     * Returns v when it is an instance of type. Otherwise it searches the children in order,
     * returns the first match found at any depth, or returns null when the subtree has none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        // The instanceof test is part of the loop condition, so a leaf view ends the loop before
        // any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
