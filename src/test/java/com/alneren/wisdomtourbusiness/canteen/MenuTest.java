/*
 * Drives the diner's side of the canteen through its real screens. The first test opens the menu
 * as S2001, checks the menu rows and the canteen phone, dials through the confirmation dialog and
 * follows a dish row into the dish screen. The second checks that entering the canteen from the
 * main screen, with no login, leads to the login screen first. Both tests rely on the base class
 * to start screens, wait for loaded data and pick up started activities.
 */
package com.alneren.wisdomtourbusiness.canteen;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.FoodDetailsAct;
import com.alneren.wisdomtourbusiness.activitys.FoodMenuList2Act;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu and a dish's details. */
public class MenuTest extends CanteenTestBase {

    @Test
    public void dinerBrowsesTheMenuAndCallsTheCanteen() {
        FoodMenuList2Act menu = openCanteen("S2001", FoodMenuList2Act.class);
        ListView list = menu.findViewById(R.id.listview);
        // The menu fills after the screen opens, so asserting before this wait would see a partial
        // adapter. Row 0 carries the diner's name and the later rows carry the dishes.
        waitFor(() -> rows(list).size() == 5);
        assertTrue(rows(list).get(0).contains("李华"));
        assertTrue(rows(list).get(1).contains("[豆浆油条][￥4.00][￥5.00]"));
        assertEquals("0516-83500188", ((TextView) menu.findViewById(R.id.phone)).getText().toString());

        menu.findViewById(R.id.clic_layout).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0516-83500188", ((TextView) call.findViewById(R.id.text)).getText().toString());
        // Only confirming the dialog starts the ACTION_CALL intent, not the tap on the phone row,
        // so the started activity is read after bt_submit.
        call.findViewById(R.id.bt_submit).performClick();
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0516-83500188", dial.getDataString());

        // settle lets the row's click finish before follow picks up the details screen that it
        // started.
        row(list, 2).findViewById(R.id.clic_layout2).performClick();
        settle();
        FoodDetailsAct dish = follow(FoodDetailsAct.class);
        waitFor(() -> ((TextView) dish.findViewById(R.id.foodname)).getText().length() > 0);
        assertEquals("红烧排骨饭", ((TextView) dish.findViewById(R.id.foodname)).getText().toString());
        assertEquals("￥12.00", ((TextView) dish.findViewById(R.id.newprice)).getText().toString());
    }

    @Test
    public void canteenAsksForALoginFirst() {
        MainActivity main = openMain();
        click(main.getWindow().getDecorView(), "校园点餐");
        // This test never logs in, so the next activity started by the tile is the login screen
        // rather than the canteen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
