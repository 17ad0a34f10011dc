package com.alneren.wisdomtourbusiness.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Steps particular to the community tests: their fragments' lists and rows, photos, dates, what the stand-in stored. */
abstract class CommunityTestBase extends AppTest {

    /** Logs in and opens the 用户中心 tab of MainActivity, as a user does. */
    static TabThirdActivity userCenter(String userNo) {
        login(userNo, "123456");
        return openUserCenter();
    }

    /** The list (pull_refresh_list) of the host's (latest) fragment of this class. */
    static ListView list(FragmentActivity host, Class<? extends Fragment> type) {
        List<ListView> all = lists(host, type);
        assertFalse("no " + type.getSimpleName(), all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** The lists (pull_refresh_list) of the host's fragments of this class, in the order they were added. */
    static List<ListView> lists(FragmentActivity host, Class<? extends Fragment> type) {
        List<ListView> all = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                all.add(((com.handmark.pulltorefresh.library.PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView());
            }
        }
        return all;
    }

    /** The rows a list's adapter makes, as the user would see them (its own header row left out). */
    static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The texts of a list's rows. */
    static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(shownTexts(row));
        }
        return out;
    }

    /** The row whose texts contain the text. */
    static View row(ListView list, String text) {
        for (View row : rows(list)) {
            if (shownTexts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rowTexts(list));
    }

    /** Taps the row whose texts contain the text. */
    static void tapRow(ListView list, String text) {
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (shownTexts(rows.get(i)).contains(text)) {
                list.performItemClick(rows.get(i), i + list.getHeaderViewsCount(), i);
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rowTexts(list));
    }

    /** Confirms the date dialog and then the time dialog the app shows for a date and time. */
    static void confirmDateAndTime() {
        Dialog date = ShadowDialog.getLatestDialog();
        ((AlertDialog) date).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog time = ShadowDialog.getLatestDialog();
        ((AlertDialog) time).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks a photo from the album on a publishing screen (its upload_lay, then 相册). */
    static void pickPhoto(Activity screen) throws Exception {
        screen.findViewById(R.id.upload_lay).performClick();
        choose(1);
        Intent album = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** What the backend stand-in holds: the first row of the table whose field has the value. */
    static JsonObject stored(String table, String field, String value) throws Exception {
        return Backend.ensureStarted().row(table, field, value);
    }

    /** A user's drag up the list, far enough to bring its end into view. */
    static void dragToEnd(ListView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * list.getHeight() / 8f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 5 * list.getHeight(), 0));
        ShadowLooper.idleMainLooper();
    }
}
