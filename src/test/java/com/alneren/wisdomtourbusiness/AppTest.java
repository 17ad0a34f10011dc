package com.alneren.wisdomtourbusiness;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.mdx.mobile.Frame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one set-up the tests share: the backend stand-in listening on loopback (started once), and the
 * platform flag that stops tab hosts (activities inside an ActivityGroup) from launching under
 * Robolectric turned off, as the host's part. Each test starts as a fresh process would: nobody
 * logged in (the app keeps the login in a static cache besides its preferences) , no database
 * handle and no screen's message handler left from an earlier run. Below the set-up, the steps the
 * tests of several packages share: MainActivity's tabs and tiles, following started screens, finding
 * and reading views, pull-to-refresh rows, toasts, choice dialogs and date/time pickers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void prepareHost() throws Exception {
        try {
            Backend.ensureStarted();
        } catch (BindException e) {
            // a sandbox of another graphics mode in this run (its own copy of the classes) serves it already
        }
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        ReflectionHelpers.setStaticField(Utility.class, "loginParserBean", null);
        ReflectionHelpers.setStaticField(AssociateDBManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AssociateDBManager.class, "context", null);
        Frame.HANDLES.clear();
        // a device has an id (the push alias is made from it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4860");
    }

    /** Logs in through the login screen, as a user would, and waits for the stored account. */
    protected static LoginActivity login(String userNo, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_ed)).setText(userNo);
        ((EditText) login.findViewById(R.id.psw_ed)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> Utility.getLoginParserBean(login) != null);
        settle();
        return login;
    }

    /** Lets the replies still on their way (requests that a screen fires and forgets) arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper (its clock going on as time passes) until the condition holds: network replies arrive from worker threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the latest toast shows this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** MainActivity as the launcher starts it, its first replies arrived. */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Opens a tab of MainActivity (by its tab button's id), as a user does; returns the screen the tab shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openTab(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        settle();
        return (T) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Starts MainActivity and opens its 用户中心 tab. */
    protected static TabThirdActivity openUserCenter() {
        return openTab(openMain(), R.id.main_tab_plan);
    }

    /** Starts MainActivity and taps the home tile with this label; starts the screen it asks for. */
    protected static <T extends Activity> T openTile(String label, Class<T> type) {
        tapTile(openMain(), label);
        return follow(type);
    }

    /** Taps the home tile with this label, swiping the tile pages to it. */
    protected static void tapTile(MainActivity main, String label) {
        ViewPager tiles = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.pagerlay);
        for (int page = 0; find(tiles, label) == null && page < tiles.getAdapter().getCount(); page++) {
            tiles.setCurrentItem(page, false);
        }
        click(tiles, label);
    }

    /** The intent of the screen the app started last (taken off the list of started screens). */
    protected static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    /** Starts the screen the app started last (checking its class), with its intent, as Android would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return started;
    }

    /** Starts the activity an intent that a screen started names, with that intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen as the system re-creates it (after a rotation, say) from its saved state. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreated(T activity) {
        T again = (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup().recreate().get();
        settle();
        return again;
    }

    /** follow, once the app has asked for the next screen (after a reply). */
    protected static <T extends Activity> T followLater(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(type);
    }

    /** Taps the view showing this text. */
    protected static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
    }

    /** The first view (shown or not) whose text is exactly this one, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a user sees under the view, each in brackets. */
    protected static String shownTexts(View v) {
        StringBuilder sb = new StringBuilder();
        shownTexts(v, sb);
        return sb.toString();
    }

    protected static String shownTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    private static void shownTexts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shownTexts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The texts of the rows of the first pull-to-refresh list under root (its own header row left out), one string a row. */
    protected static List<String> refreshListRows(View root) {
        List<String> out = new ArrayList<>();
        PullToRefreshListView list = root.findViewById(R.id.pull_refresh_list);
        for (int i = 1; list != null && list.getRefreshableView().getAdapter() != null && i < list.getRefreshableView().getAdapter().getCount(); i++) {
            out.add(joinedTexts(list.getRefreshableView().getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** All texts under the view (shown or not), run together. */
    protected static String joinedTexts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(joinedTexts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Picks an item of the app's choice dialog (a list dialog), once it shows. */
    protected static void choose(int item) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** Picks the entry with this text of the choice dialog shown last. */
    protected static void choose(String entry) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no choice " + entry);
    }

    /** Sets the date picker shown last (month 1-12) and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Sets the time picker shown last and confirms it. */
    protected static void pickTimeOfDay(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

}
