/*
 * Covers the diner's ordering flow. A dish screen started with an item id leads through
 * confirmation to payment, and a failed payment leaves the stored order unpaid. A diner's order
 * list leads through its unused tab to an order detail that shows its consume code. Backend rows
 * are read directly, so stored fields are compared with what the screens displayed.
 */
package com.alneren.wisdomtourbusiness.canteen;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.FoodDetailsAct;
import com.alneren.wisdomtourbusiness.activitys.FoodMenuList2Act;
import com.alneren.wisdomtourbusiness.activitys.FoodPayAct;
import com.alneren.wisdomtourbusiness.activitys.Food_FrameAg;
import com.alneren.wisdomtourbusiness.activitys.MyOrderDetails;
import com.alneren.wisdomtourbusiness.activitys.MyOrderListAct2;
import com.alneren.wisdomtourbusiness.activitys.OrderConfirmationAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ordering and paying a meal; my orders and an order's detail. */
public class OrderTest extends CanteenTestBase {

    @Test
    public void orderedMealStaysUnpaidWhenThePaymentFails() throws Exception {
        login("T1001", "123456");
        // The dish screen is built directly with itemid "6" after a teacher login. Its name and
        // its 11.00 price carry through to the confirmation screen.
        FoodDetailsAct dish = Robolectric.buildActivity(FoodDetailsAct.class, new Intent().putExtra("itemid", "6")).setup().get();
        waitFor(() -> ((TextView) dish.findViewById(R.id.foodname)).getText().length() > 0);
        dish.findViewById(R.id.bt_buy).performClick();
        OrderConfirmationAct confirm = follow(OrderConfirmationAct.class);
        assertEquals("番茄牛腩面", ((TextView) confirm.findViewById(R.id.foodname)).getText().toString());
        assertEquals("￥11.00", ((TextView) confirm.findViewById(R.id.newprice)).getText().toString());

        confirm.findViewById(R.id.bt_submit).performClick();
        // The order is created after submitting, so the test waits for the payment intent. peek
        // leaves that intent queued, so follow can still pick up the payment screen from it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        Intent toPay = org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity();
        // The orderNo extra links the screen to the stored row, whose user and total must match
        // what was confirmed.
        JsonObject order = order(toPay.getStringExtra("orderNo"));
        assertEquals("T1001", Backend.text(order, "Order_UserEuid"));
        assertEquals("11.00", Backend.text(order, "Order_TotalPrice"));
        FoodPayAct pay = follow(FoodPayAct.class);
        assertEquals(toPay.getStringExtra("foodname"), ((TextView) pay.findViewById(R.id.text1)).getText().toString());
        assertEquals("11.00", ((TextView) pay.findViewById(R.id.text2)).getText().toString());

        pay.findViewById(R.id.bt_next).performClick();
        waitForToast("支付失败");
        // After the failure the payment screen finishes. The order has gained a trade number, yet
        // its pay state stays "0".
        assertTrue(pay.isFinishing());
        assertFalse(Backend.text(order, "Trade_No").isEmpty());
        assertEquals("0", Backend.text(order, "Order_PayState"));
    }

    @Test
    public void myUnusedOrderShowsItsConsumeCode() {
        FoodMenuList2Act menu = openCanteen("S2001", FoodMenuList2Act.class);
        menu.findViewById(R.id.r_bt3).performClick();
        Food_FrameAg orders = follow(Food_FrameAg.class);
        ListView all = child(orders, "orderdetails1").findViewById(R.id.listview);
        // S2001 has eight orders. The header totals them as 80.00 spent and 80 points earned.
        waitFor(() -> rows(all).size() == 8);
        assertEquals("共消费80.00元,获得积分80分", ((TextView) orders.findViewById(R.id.text)).getText().toString());

        // rbt2 switches to the unused tab, which holds only the one 红烧排骨饭 order.
        orders.findViewById(R.id.rbt2).performClick();
        MyOrderListAct2 unused = child(orders, "orderdetails2");
        ListView list = unused.findViewById(R.id.listview);
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("[红烧排骨饭][￥12.00]"));
        row(list, 0).findViewById(R.id.clic_layout).performClick();
        settle();
        MyOrderDetails detail = follow(MyOrderDetails.class);
        // The detail screen loads its order after opening, so the consume code is read only once
        // it is shown.
        waitFor(() -> ((TextView) detail.findViewById(R.id.consumecode)).getText().length() > 0);
        assertEquals("消费码：60210037", ((TextView) detail.findViewById(R.id.consumecode)).getText().toString());
        assertEquals("订单未消费", ((TextView) detail.findViewById(R.id.order_state)).getText().toString());
    }
}
