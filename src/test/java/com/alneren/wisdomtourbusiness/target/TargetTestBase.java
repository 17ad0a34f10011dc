package com.alneren.wisdomtourbusiness.target;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetZhibiaoMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetZhibiaoSonActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The target module's tests: a staff member reaches it from the home tile 目标管理 (a tall screen shows whole lists). */
@Config(qualifiers = "h2000dp")
abstract class TargetTestBase extends AppTest {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    @Before
    public void forgetScreens() {
        CONTROLLERS.clear();
    }

    /** Logs in, opens the home page and taps its tile 目标管理; returns the dashboard once its data is shown. */
    static TargetMainActivity openDashboard(String userNo) {
        login(userNo, "123456");
        F.demoUserCode = null; // as after a fresh start: the home page would otherwise ask the role of the last user, racing this one's
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        waitFor(() -> F.baseUrl.length() > 0);
        View tile = findShown(home.getWindow().getDecorView(), "目标管理");
        tile.performClick();
        final TargetMainActivity dashboard = next(TargetMainActivity.class);
        waitFor(() -> F.userRole != null && userNo.equals(F.userRole.getId()) && F.myTaskChangeType != null
                && ((TextView) dashboard.findViewById(R.id.tv_target_ing)).length() > 0);
        settle();
        return dashboard;
    }

    /** Starts the activity that was started last (checking its class), as Android would. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T activity = controller.get();
        CONTROLLERS.put(activity, controller);
        settle();
        return activity;
    }

    /** The visible view showing the text (the first found). */
    static View findShown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row (the nearest clickable parent) showing the text. */
    static void tap(Activity activity, String text) {
        View v = findShown(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the row showing the text long. */
    static void press(Activity activity, String text) {
        View v = findShown(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
    }

    /** Taps an item of a list (a group of an expandable list opens). */
    static void item(Activity activity, String text) {
        View v = findShown(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        AbsListView list = (AbsListView) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the group of an expandable list, opened as a user would, shows the text (screens reload their lists). */
    static void shown(Activity activity, String group, String text) {
        try {
            waitShown(activity, group, text);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + shownTexts(activity));
        }
    }

    private static void waitShown(Activity activity, String group, String text) {
        waitFor(() -> {
            View v = findShown(activity.getWindow().getDecorView(), group);
            while (!(v.getParent() instanceof ExpandableListView)) v = (View) v.getParent();
            ExpandableListView list = (ExpandableListView) v.getParent();
            int position = list.getPositionForView(v);
            if (!list.isGroupExpanded(ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(position)))) {
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
            ShadowLooper.idleMainLooper();
            return shownTexts(activity).contains(text);
        });
    }

    /** Taps a button (by id) in the list row showing the text. */
    static void tapIn(Activity activity, String text, int id) {
        View v = findShown(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        v.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Touches a field that opens a picker (the screens react when the finger lifts). */
    static void touch(View field) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Hands a finished screen's result to the screen that started it, which comes back to the front. */
    static void result(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        ActivityController<?> controller = CONTROLLERS.get(caller);
        if (controller != null) controller.pause();
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        if (controller != null) controller.resume();
        settle();
    }

    /** On the quota catalogue the caller just opened, picks a quota (its group, its sub-group, itself) and hands it back to the caller. */
    static void pickQuota(Activity caller, String group, String subGroup, String quota) {
        TargetZhibiaoMainActivity catalog = next(TargetZhibiaoMainActivity.class);
        item(catalog, group);
        TargetZhibiaoSonActivity quotas = next(TargetZhibiaoSonActivity.class);
        item(quotas, subGroup);
        tap(quotas, quota);
        quotas.findViewById(R.id.ll_zhibiao_submit).performClick();
        result(catalog, quotas);
        result(caller, catalog);
    }

    /** The screen under a finished one comes back to the front. */
    static void back(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        CONTROLLERS.get(caller).pause().resume();
        settle();
    }
}
