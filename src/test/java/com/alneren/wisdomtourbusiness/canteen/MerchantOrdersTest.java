/*
 * Exercises the merchant side of the canteen, from the choice screen into the order frame, whose
 * tabs host child activities for today's orders, a dated search and the reports. The tests read
 * counts from tab labels such as 全部(9), filter by dish radio buttons, and open the call dialog and
 * the detail screen. They also drag a pull-to-reload gesture and feed codes to the scan screen
 * through CaptureActivity's static scannedText field. Backend order rows are read directly to
 * confirm that a valid scan changes the stored use state.
 */
package com.alneren.wisdomtourbusiness.canteen;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.GuoDuAct;
import com.alneren.wisdomtourbusiness.activitys.MipcaActivityCapture;
import com.alneren.wisdomtourbusiness.activitys.OrderDetailsAct;
import com.alneren.wisdomtourbusiness.activitys.OrderInfoList1Act;
import com.alneren.wisdomtourbusiness.activitys.OrderInfoList_FrameAg;
import com.alneren.wisdomtourbusiness.activitys.OrderInfoList_Search_FrameAg;
import com.alneren.wisdomtourbusiness.activitys.OrderInfoList_Today_FrameAg;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's orders: today's by state and dish, a search by dates, an order, the consume-code scan. */
public class MerchantOrdersTest extends CanteenTestBase {

    @Test
    public void todaysOrdersByDishAndAnOrderWithItsCustomer() {
        OrderInfoList_FrameAg orders = openOrders();
        OrderInfoList_Today_FrameAg today = child(orders, "orderdetails_today");
        OrderInfoList1Act all = child(today, "orderlist_today1");
        ListView list = all.findViewById(R.id.listview);
        // Nine rows matches the count in the 全部(9) label, so the list and the tab header agree
        // before any filter is applied.
        waitFor(() -> rows(list).size() == 9);
        assertEquals("全部(9)", ((TextView) today.findViewById(R.id.rbt1)).getText().toString());
        RadioGroup dishes = all.findViewById(R.id.group);
        // Child 4 of the dish group is the 红烧排骨饭 filter. Its (2) predicts the two rows that are
        // left after clicking it.
        assertEquals("红烧排骨饭(2)", ((RadioButton) dishes.getChildAt(4)).getText().toString());

        ((RadioButton) dishes.getChildAt(4)).performClick();
        waitFor(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).contains("[红烧排骨饭]"));
        assertTrue(rows(list).get(1).contains("[红烧排骨饭]"));

        row(list, 0).findViewById(R.id.text6).performClick();
        settle();
        Dialog call = ShadowDialog.getLatestDialog();
        // The number is captured from the dialog so that the detail screen can be checked against
        // the same customer. Only its pattern is asserted.
        String phone = ((TextView) call.findViewById(R.id.text)).getText().toString();
        assertTrue(phone.matches("139000000\\d\\d"));
        row(list, 0).findViewById(R.id.clic_layout).performClick();
        settle();
        OrderDetailsAct detail = follow(OrderDetailsAct.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.phone)).getText().length() > 0);
        assertEquals(phone, ((TextView) detail.findViewById(R.id.phone)).getText().toString());
        assertEquals("红烧排骨饭", ((TextView) detail.findViewById(R.id.foodname)).getText().toString());
        // The detail screen's phone opens the same call dialog, showing the same number as the
        // list row.
        detail.findViewById(R.id.phone).performClick();
        assertEquals(phone, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void ordersSearchedByDates() {
        OrderInfoList_FrameAg orders = openOrders();
        // radiobtn2 switches to the search tab. Its default range holds the same nine orders as
        // today, so the wait on 全部(9) marks its first load.
        orders.findViewById(R.id.radiobtn2).performClick();
        OrderInfoList_Search_FrameAg search = child(orders, "orderdetails_all");
        Activity all = child(search, "orderlist_today1");
        ListView list = all.findViewById(R.id.listview);
        waitFor(() -> "全部(9)".equals(((TextView) search.findViewById(R.id.rbt1)).getText().toString()));

        LocalDate from = LocalDate.now().minusDays(3);
        pickDate(search, R.id.clic_layout1, from);
        // Moving the start three days back widens the search to 9 + 6 + 4 + 3 = 22 orders, today's
        // and those of the three days before.
        waitFor(() -> "全部(22)".equals(((TextView) search.findViewById(R.id.rbt1)).getText().toString()));
        assertEquals(from.toString(), ((TextView) search.findViewById(R.id.satrtdate)).getText().toString());
        assertTrue(rows(list).size() >= 10);

        pickDate(search, R.id.clic_layout2, from.minusDays(1));
        // An end date earlier than the start is refused with the 日期有误 toast.
        assertEquals("日期有误", ShadowToast.getTextOfLatestToast());
        // the refused end date is dropped: the fields show the range searched, and a reload lists it again
        assertEquals(from.toString(), ((TextView) search.findViewById(R.id.satrtdate)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) search.findViewById(R.id.enddate)).getText().toString());
        View pull = all.findViewById(R.id.pullReloadView);
        // The drag triggers a reload. While it runs, the view's first shown text is the refreshing
        // indicator, and the wait ends once that is gone. The 22 after the reload shows it
        // searched the kept range, not the refused end date.
        pullDown(pull);
        assertTrue(shownTexts(pull).startsWith("[正在刷新...]"));
        waitFor(() -> !shownTexts(pull).startsWith("[正在刷新...]"));
        assertEquals("全部(22)", ((TextView) search.findViewById(R.id.rbt1)).getText().toString());
        assertTrue(rows(list).size() >= 10);
    }

    @Test
    public void consumeCodeScanMarksThePaidOrderConsumed() throws Exception {
        OrderInfoList_FrameAg orders = openOrders();
        OrderInfoList_Today_FrameAg today = child(orders, "orderdetails_today");
        // Waiting for 已消费(4) makes sure today's counts are loaded before scanning, so the later
        // (5) reflects this scan alone.
        waitFor(() -> "已消费(4)".equals(((TextView) today.findViewById(R.id.rbt3)).getText().toString()));
        orders.findViewById(R.id.r_bt1).performClick();
        MipcaActivityCapture scan = follow(MipcaActivityCapture.class);

        // The three codes cover an unknown code, a used one and a paid, unused one, in that order.
        // Each toast is awaited before the next scan.
        scanCode(scan, "60219999");
        waitForToast("消费码不存在");
        scanCode(scan, "60210074");
        waitForToast("消费码已使用");
        scanCode(scan, "60210111");
        waitForToast("验证成功");
        // A successful check stores use state "2" on DC00010003, and the today tab's consumed
        // count then rises by one.
        assertEquals("2", Backend.text(order("DC00010003"), "Order_UseState"));
        waitFor(() -> "已消费(5)".equals(((TextView) today.findViewById(R.id.rbt3)).getText().toString()));
    }

    private static OrderInfoList_FrameAg openOrders() {
        // Account M3001 opens the canteen on the merchant's choice screen. Its bt_2 leads to the
        // order frame that every test here starts from.
        GuoDuAct choice = openCanteen("M3001", GuoDuAct.class);
        assertEquals("校园点餐", ((TextView) choice.findViewById(R.id.title)).getText().toString());
        choice.findViewById(R.id.bt_2).performClick();
        return follow(OrderInfoList_FrameAg.class);
    }

    /** A user's pull down from the top of a list, far enough to reload it. */
    private static void pullDown(View v) {
        // All events share down time t. The finger goes down at y 10, makes ten moves of 30 px
        // each to y 310 at 10 ms steps, and lifts at t + 120, a 300 px drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + 30 * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 310, 0));
    }

    /** The scanner (its stand-in) reads the code and hands it back to the screen that asked. */
    private static void scanCode(MipcaActivityCapture scan, String code) {
        // The static field is set before the camera activity is built, so that activity has the
        // code when it produces its result.
        CaptureActivity.scannedText = code;
        // The scan screen may already have asked for the camera when it opened. The scan button is
        // pressed only when no such request is queued.
        ShadowActivity.IntentForResult asked = cameraAsked(scan);
        if (asked == null) {
            scan.findViewById(R.id.bt_scan).performClick();
            asked = cameraAsked(scan);
        }
        // The camera activity is built from the exact intent the scan screen sent. Its result code
        // and intent are then handed back through receiveResult, as the scan screen would get them
        // after a real scan.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        shadowOf(scan).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static ShadowActivity.IntentForResult cameraAsked(MipcaActivityCapture scan) {
        // Drains the started-for-result queue in order, discarding entries aimed at other
        // activities, and returns null once the queue empties without a CaptureActivity request.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(scan).getNextStartedActivityForResult()) != null; ) {
            if (CaptureActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
