/*
 * Covers the message tab and push handling. Screens.push feeds the receiver an action, a message
 * id, a type, a title and a link. Received messages land in the local message store, which
 * stored() reads back. The main badge counts the unread OA-type messages. The tests cover storing
 * and listing messages, paging, opening each message type, deleting, the audit power for
 * class-adjust messages, pull-to-refresh clearing notifications, and opened notifications with the
 * app in front or behind. They also cover a type 0 forced logout and the JPush alias and tags,
 * which are set on login and cleared on logout.
 */
package com.alneren.wisdomtourbusiness.home;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.OAWebViewAct;
import com.alneren.wisdomtourbusiness.activitys.OutLoginActivity;
import com.alneren.wisdomtourbusiness.activitys.TabSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.domains.MsgBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static com.alneren.wisdomtourbusiness.home.Screens.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 消息 tab, the push messages MyReceiver gets, opened notifications, forced logout and the push alias. */
public class InboxTest extends AppTest {

    /**
     * The application context is used for the message store, the system services and clearing the
     * login.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private List<MsgBean> stored(String where, String... args) {
        return (List<MsgBean>) AssociateDBManager.getIntance(app).query(where, args, 1);
    }

    private static ListView list(TabSecondActivity inbox) {
        // The pull-to-refresh widget wraps a plain ListView. Counts and clicks use that inner
        // view, and its header rows are subtracted in the counts below.
        return ((PullToRefreshListView) inbox.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static TabSecondActivity openInbox(MainActivity main) {
        TabSecondActivity inbox = openTab(main, R.id.main_tab_station);
        // the tab loads its list by refreshing itself half a second after it shows
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return inbox;
    }

    private static void drag(View v, float fromY, float toY) {
        // The gesture is a down at x 100, ten moves 10 ms apart stepping evenly from fromY to toY,
        // and an up 120 ms after the down. For example, dragging from 60 to 700 moves 64 px per
        // step.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling one second afterwards lets the refresh or page load that the gesture started
        // complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void pushedMessagesAreStoredAndOaOnesCountedOnTheBadge() {
        login("T1001", "123456");
        MainActivity main = openMain();
        TextView badge = main.findViewById(R.id.unreadnum);
        // Before any push, the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m1", "6", "关于期中教学检查的通知", "");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m2", "3", "调课申请待审核", "");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m3", "7", "校园网维护公告", "");
        // Messages are stored per user id, and a new message starts with isread 0.
        List<MsgBean> mine = stored("userid=?", "T1001");
        assertEquals(3, mine.size());
        assertEquals(0, mine.get(0).getIsread());
        // only the unread OA messages (types 5 to 8) are counted
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Of the types 6, 3 and 7, only 6 and 7 are OA types, so the badge reads 2.
        assertEquals("2", badge.getText().toString());

        // the inbox lists them, newest first, each marked unread
        TabSecondActivity inbox = openInbox(main);
        ListView list = list(inbox);
        // Three rows remain once the header rows are subtracted.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Child 1 is the first row after the header. Because the list is newest first, that row is
        // m3, the last message pushed.
        assertEquals("校园网维护公告", ((TextView) list.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("2026-09-01 10:30", ((TextView) list.getChildAt(1).findViewById(R.id.time_tv)).getText().toString());
        // The unread dot is checked through the resource id its drawable was created from.
        assertEquals(R.drawable.icon_dot_red, shadowOf(((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inboxPagesOpensEachTypeAndDeletes() {
        login("T1001", "123456");
        MainActivity main = openMain();
        // Twenty-two type 9 messages plus the two below make 24, which is more than the first page
        // of 20.
        for (int i = 1; i <= 22; i++) {
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, "n" + i, "9", "通知" + i, "");
        }
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "c1", "1", "调课申请待审核", "http://www.school.example/wap/adjust.php?id=7");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "o1", "5", "待办文件", "");
        // Only o1, with type 5, is an OA type, so the badge reads 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.unreadnum)).getText().toString());
        TabSecondActivity inbox = openInbox(main);
        ListView list = list(inbox);
        // The first page holds 20 rows besides the single header.
        assertEquals(20, list.getAdapter().getCount() - 1);

        // scrolling to the end loads the next page of 20
        drag(list, list.getHeight() - 10, -3000);
        // Dragging from near the bottom far upward scrolls past the end and loads the rest, so 20
        // plus 4 gives 24. The toast then reports that nothing more remains.
        assertEquals(24, list.getAdapter().getCount() - 1);
        assertEquals("亲，已经到底了", ShadowToast.getTextOfLatestToast());

        // an OA message opens its OA page and marks the type read; the badge goes
        list.performItemClick(null, 1, 0);
        // Newest first means position 1 is o1, the last message pushed. Its click starts the OA
        // page.
        Intent oa = shadowOf(inbox).getNextStartedActivity();
        assertEquals(OAWebViewAct.class.getName(), oa.getComponent().getClassName());
        assertEquals("http://portal.example:7003/defaultroot/dealfile/list.controller?source=czlsapp&account=T1001", oa.getStringExtra("url"));
        // Idling lets the read mark and the badge update finish before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.unreadnum).getVisibility());
        assertEquals(1, stored("msgid=? and isread=?", "o1", "1").size());

        // a class-adjust message opens its page and, for a teacher who may audit, the audit
        list.performItemClick(null, 2, 0);
        // Position 2 is c1, the message pushed just before o1.
        Intent page = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CommonThirdActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(46, page.getIntExtra("KEY_FROM", 0));
        assertEquals("http://www.school.example/wap/adjust.php?id=7", Screens.loadedUrl(follow(page)));
        // The audit screen starts only after the permission reply and later than the page, so the
        // test waits for it.
        waitFor(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Intent audit = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CommonSecondActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals(89, audit.getIntExtra("KEY_FROM", 0));
        assertEquals("1", audit.getStringExtra("KEY_MESSAGE"));
        assertEquals(1, stored("msgid=? and isread=?", "c1", "1").size());

        // any other message opens its text
        list.performItemClick(null, 3, 0);
        // Position 3 is n22, the newest of the type 9 messages.
        Intent text = shadowOf(inbox).getNextStartedActivity();
        assertEquals(46, text.getIntExtra("KEY_FROM", 0));
        assertEquals("通知22", text.getStringExtra("KEY_TITLE"));
        assertEquals("通知22，详见附件。", text.getStringExtra("KEY_INFO"));

        // back at the top of the list, where the third message (position 3) is shown
        list.setSelection(0);
        // Child views exist only for visible rows, so the child index is the list position minus
        // getFirstVisiblePosition. The idle lets the scroll back to the top lay out before that
        // index is used.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // a long press asks, then deletes the message from the list and the store
        list.getChildAt(3 - list.getFirstVisiblePosition()).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除么", shadowOf(ask).getMessage().toString());
        // In this dialog, the delete runs from the negative button.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One of the 24 rows is gone, and the deleted message is no longer in the store.
        assertEquals(23, list.getAdapter().getCount() - 1);
        assertTrue(stored("msgid=?", "n22").isEmpty());
    }

    @Test
    public void classAdjustMessagesOpenTheAuditOnlyForThoseWhoMayAudit() {
        // Each pair holds a user and the toast expected when that user opens a class-adjust
        // message.
        String[][] users = {{"M3001", "您没有调课审核权限"}, {"S2001", "您没有访问权限！"}};
        for (String[] user : users) {
            // Clearing the previous login makes each round start logged out before its own login.
            Utility.setLoginParserBean(app, null);
            login(user[0], "123456");
            MainActivity main = openMain();
            // The message id includes the user, so each round's read check finds only its own
            // message.
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, "r" + user[0], "2", "调课申请已提交", "");
            TabSecondActivity inbox = openInbox(main);
            list(inbox).performItemClick(null, 1, 0);
            // The refusal follows a permission call, so the test waits for the toast instead of
            // reading it at once.
            waitFor(() -> user[1].equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(inbox).getNextStartedActivity());
            // The message is marked read even though the audit is refused.
            assertEquals(1, stored("msgid=? and isread=?", "r" + user[0], "1").size());
        }
    }

    @Test
    public void pullToRefreshReloadsAndClearsTheNotifications() {
        login("S2001", "123456");
        MainActivity main = openMain();
        TabSecondActivity inbox = openInbox(main);
        // tip_tv is visible while this user's list is empty.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.tip_tv).getVisibility());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A system notification is posted directly, so that the refresh's clearing of
        // notifications can be seen.
        nm.notify(1, new Notification.Builder(app).setContentTitle("一卡通余额不足").setSmallIcon(android.R.drawable.stat_notify_chat).build());
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "s1", "9", "一卡通余额不足", "");

        drag(inbox.findViewById(R.id.pull_refresh_list), 60, 700);
        // After the pull, the notification manager holds no notifications.
        assertEquals(0, shadowOf(nm).size());
        assertEquals("亲，刷新成功！", ShadowToast.getTextOfLatestToast());
        // The list shows only the pushed message, one row besides the header.
        assertEquals(1, list(inbox).getAdapter().getCount() - 1);
        assertEquals(View.GONE, inbox.findViewById(R.id.tip_tv).getVisibility());
    }

    @Test
    public void openedNotificationOpensWhatMyReceiverPicks() {
        login("T1001", "123456");
        MainActivity main = openMain();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "p1", "9", "放假通知", "");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "p2", "1", "调课申请待审核", "");
        // The receiver decides whether the app is in front from the running-task list. A task
        // whose top activity is MainActivity makes it count as in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // with the app in front: the message itself, marked read
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "p1", "9", "放假通知", "");
        // Opened while the app is in front, the plain message starts its text screen directly, and
        // the message is stored as read.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonSecondActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(46, opened.getIntExtra("KEY_FROM", 0));
        assertEquals("放假通知", opened.getStringExtra("KEY_TITLE"));
        assertEquals(1, stored("msgid=? and isread=?", "p1", "1").size());

        // a class-adjust message opens the audit with the teacher's power
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "p2", "1", "调课申请待审核", "");
        // For T1001, the class-adjust notification opens the audit screen with KEY_MESSAGE "1".
        Intent audit = shadowOf(main).getNextStartedActivity();
        assertEquals(89, audit.getIntExtra("KEY_FROM", 0));
        assertEquals("1", audit.getStringExtra("KEY_MESSAGE"));

        // with another app in front: MainActivity under the message
        task.topActivity = new ComponentName("com.android.launcher", "Launcher");
        // The same task object is changed, and the test relies on the shadow still returning it
        // from setTasks.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "p1", "9", "放假通知", "");
        assertEquals(46, shadowOf(main).getNextStartedActivity().getIntExtra("KEY_FROM", 0));
        // Two intents are queued here and taken in order: first the message screen, then
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a student, or a teacher who may not audit, opens nothing
        for (String user : new String[] {"S2001", "M3001"}) {
            // Each round logs out, logs in as the next user and drops any queued intents, so only
            // the push's outcome is examined.
            Utility.setLoginParserBean(main, null);
            login(user, "123456");
            // Intents queued by the login are cleared here, so the null check below looks only at
            // the push.
            shadowOf(main).clearNextStartedActivities();
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "p2", "1", "调课申请待审核", "");
            assertNull(user, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void typeZeroForcesTheLogout() {
        login("T1001", "123456");
        MainActivity main = openMain();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "x1", "0", "下线通知", "");
        // A type 0 message is not stored at all, and it only starts the logout screen.
        assertTrue(stored("msgid=?", "x1").isEmpty());
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(OutLoginActivity.class.getName(), out.getComponent().getClassName());

        OutLoginActivity dialogScreen = follow(out);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的帐号已在其它设备登录，请重新登录!", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button clears the stored login and the account JSON. It then
        // returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes its own screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Utility.getLoginParserBean(main));
        assertEquals("", Utility.getStringFromMainSP(main, "SP_MAIN_ACCOUNT_JSON"));
        Intent back = shadowOf(dialogScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(dialogScreen.isFinishing());
        // The alias and tags are read from JPushInterface static fields. An empty alias and an
        // empty tag set mean both were reset.
        assertEquals("", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertTrue(((Set<?>) ReflectionHelpers.getStaticField(JPushInterface.class, "tags")).isEmpty());
    }

    @Test
    public void aliasAndTagsFollowTheLoginAndTheLogout() {
        MainActivity main = openMain();
        // With no one logged in, the fourth tab first asks for a login.
        main.findViewById(R.id.main_tab_plan).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), ask.getComponent().getClassName());
        LoginActivity login = login("T1001", "123456");
        ShadowLooper.idleMainLooper();
        // The alias is the user id followed by the device's Android id. The tags are the two
        // values that come with this user's login.
        assertEquals("T1001" + Utility.getAndroid_id(login), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals(new HashSet<>(Arrays.asList("teacher", "D01")), ReflectionHelpers.getStaticField(JPushInterface.class, "tags"));
        // the callback heard of both
        long told = ShadowLog.getLogs().stream().filter(l -> "Set tag and alias success".equals(l.msg)).count();
        // Log entries are counted across the whole test, so exactly two success messages must
        // appear.
        assertEquals(2, told);

        // Delivering the login result lets the fourth tab open, and its logout button is used
        // next.
        shadowOf(main).receiveResult(ask, android.app.Activity.RESULT_OK, null);
        TabThirdActivity me = openTab(main, R.id.main_tab_plan);
        me.findViewById(R.id.loginout).performClick();
        // The logout is confirmed with the dialog's negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertTrue(((Set<?>) ReflectionHelpers.getStaticField(JPushInterface.class, "tags")).isEmpty());
        // No log message starts with "Failed", which shows that clearing the alias and tags
        // reported no failure.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.startsWith("Failed")));
    }
}
