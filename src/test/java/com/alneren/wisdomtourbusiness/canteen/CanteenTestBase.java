package com.alneren.wisdomtourbusiness.canteen;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** What the canteen tests share: the way in from the home tile, tab group children, list rows, dates, stored orders. */
abstract class CanteenTestBase extends AppTest {

    /** Logs in, opens MainActivity and taps 校园点餐; the screen GetPower2 chooses is started. */
    static <T extends Activity> T openCanteen(String user, Class<T> expected) {
        login(user, "123456");
        MainActivity main = openMain();
        click(main.getWindow().getDecorView(), "校园点餐");
        return followLater(expected);
    }

    /** A child screen of a tab group, by the tag it was added under. */
    @SuppressWarnings({"unchecked", "deprecation"})
    static <T extends Activity> T child(ActivityGroup group, String tag) {
        return (T) group.getLocalActivityManager().getActivity(tag);
    }

    /** The texts of each row a list shows (its headers and footers included), one string a row. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(shownTexts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** The view a list makes for one row (header rows count). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the date field of a screen and sets its date picker to the day. */
    static void pickDate(Activity screen, int field, LocalDate day) {
        screen.findViewById(field).performClick();
        pickDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        settle();
    }

    /** An order as the backend stand-in holds it. */
    static JsonObject order(String orderNum) throws Exception {
        return Backend.ensureStarted().row("canteen_orders", "Order_Num", orderNum);
    }
}
