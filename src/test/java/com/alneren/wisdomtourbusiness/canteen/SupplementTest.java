/*
 * Walks a diner with an incomplete record, S2002, from the older home screen's grid to the older
 * menu, then through the form that supplements the record. The test checks the form's validation
 * order, with birth month checked before weight. It also checks that a successful save finishes
 * the form, updates the menu's greeting and writes birth, height and phone into the canteen_users
 * row.
 */
package com.alneren.wisdomtourbusiness.canteen;

import android.widget.EditText;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.FoodMenuListAct;
import com.alneren.wisdomtourbusiness.activitys.SupplementUserInfoAct;
import com.alneren.wisdomtourbusiness.activitys.TabFirstActivity;
import android.widget.GridView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A diner supplements the canteen's record, from the older menu FoodMenuListAct (older home TabFirstActivity). */
public class SupplementTest extends CanteenTestBase {

    @Test
    public void newDinerRegistersFromTheOldMenu() throws Exception {
        login("S2002", "123456");
        TabFirstActivity oldHome = Robolectric.buildActivity(TabFirstActivity.class).setup().get();
        assertEquals("智慧校园", ((TextView) oldHome.findViewById(R.id.title_tv)).getText().toString());
        GridView tiles = oldHome.findViewById(R.id.gridview);
        int tile = 0;
        // Tiles are rendered one by one from the adapter until the one showing 校园点餐 is found,
        // since its position in the grid is not fixed.
        while (!shownTexts(tiles.getAdapter().getView(tile, null, tiles)).equals("[校园点餐]")) {
            tile++;
        }
        tiles.performItemClick(null, tile, tile);
        FoodMenuListAct menu = follow(FoodMenuListAct.class);
        TextView greeting = menu.findViewById(R.id.text);
        CharSequence before = greeting.getText();
        // The wait covers both the phone text and the static data's errorCode "0", so the greeting
        // comparison below runs after the menu's load has finished.
        waitFor(() -> ((TextView) menu.findViewById(R.id.phone)).getText().length() > 0 && "0".equals(FoodMenuListAct.data.errorCode));
        // The greeting is unchanged by the load at this point; the welcome text appears only after
        // the record is saved, as checked further down.
        assertEquals(before, greeting.getText());

        menu.findViewById(R.id.layout_userinfo).performClick();
        SupplementUserInfoAct info = follow(SupplementUserInfoAct.class);
        assertEquals("赵敏", ((TextView) info.findViewById(R.id.name)).getText().toString());
        ((EditText) info.findViewById(R.id.ed_hight)).setText("165");
        ((EditText) info.findViewById(R.id.ed_weight)).setText("5");
        info.findViewById(R.id.bt_save).performClick();
        // With the weight 5 already entered and no birth month picked, the birth-month toast comes
        // first.
        assertEquals("请选择出生年月", ShadowToast.getTextOfLatestToast());

        pickDate(info, R.id.t_birth, LocalDate.of(2002, 3, 3));
        // The picker keeps only the year and the month, so the day picked is dropped from both the
        // field and the stored value.
        assertEquals("2002-03", ((TextView) info.findViewById(R.id.t_birth)).getText().toString());
        info.findViewById(R.id.bt_save).performClick();
        // Once the birth month is set, the weight 5 is refused while the height 165 passes.
        assertEquals("体重输入有误", ShadowToast.getTextOfLatestToast());

        ((EditText) info.findViewById(R.id.ed_weight)).setText("52");
        info.findViewById(R.id.bt_save).performClick();
        waitForToast("保存成功");
        waitFor(() -> greeting.getText().toString().equals("赵敏您好，欢迎来到点餐系统"));
        assertTrue(info.isFinishing());
        JsonObject saved = Backend.ensureStarted().row("canteen_users", "User_Euid", "S2002");
        // The stored birth is the field's year and month without the dash.
        assertEquals("200203", Backend.text(saved, "User_Birth"));
        assertEquals("165", Backend.text(saved, "User_Height"));
        assertEquals("13900000002", Backend.text(saved, "User_Phone"));
    }
}
