package com.alneren.wisdomtourbusiness.canteen;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.google.gson.JsonObject;
import com.mdx.mobile.Frame;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the canteen tests share: the way in from the home tile, following screens, and reading lists. */
abstract class CanteenTestBase extends AppTest {

    /** The mdx screens register their handlers in a static list: those of other tests' screens go. */
    @Before
    public void forgetOldScreens() {
        Frame.HANDLES.clear();
    }

    @After
    public void forgetTheseScreens() {
        Frame.HANDLES.clear();
    }

    /** Logs in, opens MainActivity and taps 校园点餐; the screen GetPower2 chooses is started. */
    static <T extends Activity> T openCanteen(String user, Class<T> expected) {
        login(user, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View tile = find(main.getWindow().getDecorView(), "校园点餐");
        assertNotNull(tile);
        tile.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, expected);
    }

    /** Starts the screen the last one asked for (with its extras), checking which it is. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return started;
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
            out.add(text(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** The view a list makes for one row (header rows count). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An order as the backend stand-in holds it. */
    static JsonObject order(String orderNum) throws Exception {
        return Backend.ensureStarted().row("canteen_orders", "Order_Num", orderNum);
    }
}
