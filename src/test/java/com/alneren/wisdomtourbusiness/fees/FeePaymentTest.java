/*
 * Drives term registration and fee payment for students, reached through the student-affairs tile.
 * registration() opens the term grid and waits for its two cells, and tapTerm() opens the fee
 * screen of the cell that shows a given state. The first test goes from the fee list through the
 * declaration, which must be agreed to, to the pay screen, where payment fails. It then checks
 * that all three screens close, that the latest stored trade stays at state "0" and that the term
 * still awaits payment. The second test checks that a registered term shows its fees but no next
 * button.
 */
package com.alneren.wisdomtourbusiness.fees;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.PaymentDeclarationAct;
import com.alneren.wisdomtourbusiness.activitys.StudentFeeAct;
import com.alneren.wisdomtourbusiness.activitys.StudentFeePayAct;
import com.alneren.wisdomtourbusiness.activitys.TermPayListAct;
import com.alneren.wisdomtourbusiness.news.ScreenTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Term registration and fee payment by a student (学工信息 → 学期注册); the pay platform answers unpaid. */
public class FeePaymentTest extends ScreenTest {

    @Test
    public void studentChecksFeesAgreesAndPaysButThePaymentFails() throws Exception {
        login("S2001", "123456");
        TermPayListAct terms = registration();
        // the reply carried the pay platform's keys, kept for signing the order
        assertEquals("XQZC2026", F.PayPlatSystemID);
        assertEquals("2088000000002026", F.PARTNER);
        assertTrue(F.RSA_PRIVATE.length() > 100);
        tapTerm(terms, "待缴费");
        StudentFeeAct fee = follow(StudentFeeAct.class);
        // The total shows only after the fee items arrive, so waiting on it keeps the field checks
        // below from reading an empty screen.
        waitFor(() -> shownTexts(fee).contains("[7100.00元]"));
        assertTrue(java.util.stream.Stream.of("S2001", "李华", "信息工程系", "计算机2301", "1、学费", "5500.00元",
                "2026-2027学年第一学期 您需要缴纳的金额总数为：").allMatch(t -> shownTexts(fee).contains("[" + t + "]")));
        fee.findViewById(R.id.bt_next).performClick();
        PaymentDeclarationAct declaration = follow(PaymentDeclarationAct.class);
        waitFor(() -> shownTexts(declaration).contains("学期注册缴费通过支付宝完成"));
        declaration.findViewById(R.id.bt_next).performClick();
        // While the checkbox is unticked, bt_next leaves the user on the declaration and only
        // shows this toast.
        assertEquals("您并未同意该条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) declaration.findViewById(R.id.chk)).setChecked(true);
        declaration.findViewById(R.id.bt_next).performClick();
        StudentFeePayAct pay = follow(StudentFeePayAct.class);
        assertTrue(shownTexts(pay).contains("[2026-2027学年第一学期 注册缴费]") && shownTexts(pay).contains("[7100.00元]"));
        pay.findViewById(R.id.bt_next).performClick();
        waitForToast("支付失败");
        // A failed payment closes the pay screen together with the fee and declaration screens
        // behind it, which leaves the term list in front.
        waitFor(() -> pay.isFinishing() && fee.isFinishing() && declaration.isFinishing());
        // the trade stays unpaid, and so does the term
        List<JsonObject> trades = Backend.ensureStarted().rows("fee_trades", "Si_Euid", "S2001");
        assertEquals("0", Backend.text(trades.get(trades.size() - 1), "State"));
        assertEquals("7100.00", Backend.text(trades.get(trades.size() - 1), "PayAmount"));
        // settle() lets the term list refresh after the screens above it close, before its text is
        // read.
        settle();
        assertTrue(shownTexts(terms).contains("[待缴费]"));
    }

    @Test
    public void aRegisteredTermOffersNoPayment() {
        login("S2002", "123456");
        TermPayListAct terms = registration();
        // The message argument prints what the grid shows, so a failure names the states that were
        // actually found.
        assertTrue(shownTexts(terms), shownTexts(terms).contains("[已注册]") && shownTexts(terms).contains("[已欠费]"));
        tapTerm(terms, "已注册");
        StudentFeeAct fee = follow(StudentFeeAct.class);
        waitFor(() -> shownTexts(fee).contains("[7100.00元]"));
        // The fee list still loads for a registered term, but bt_next is GONE, so no payment can
        // start.
        assertEquals(View.GONE, fee.findViewById(R.id.bt_next).getVisibility());
    }

    private static TermPayListAct registration() {
        CommonFirstActivity student = openTile("学工信息", CommonFirstActivity.class);
        click(student.getWindow().getDecorView(), "学期注册");
        TermPayListAct terms = follow(TermPayListAct.class);
        // The grid fills asynchronously, and tapTerm needs its cells in place; both students used
        // here expect exactly two terms.
        waitFor(() -> ((ViewGroup) terms.findViewById(R.id.gridview)).getChildCount() == 2);
        return terms;
    }

    private static void tapTerm(TermPayListAct terms, String state) {
        ViewGroup grid = terms.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells are matched by their bracketed state label, and the first cell that shows the
            // state is the one tapped.
            if (shownTexts(grid.getChildAt(i)).contains("[" + state + "]")) {
                grid.getChildAt(i).findViewById(R.id.clic_layout).performClick();
                settle();
                return;
            }
        }
        // This is reached only when no cell shows the state, and it fails the test with the state
        // that was sought.
        throw new AssertionError("no term " + state);
    }
}
