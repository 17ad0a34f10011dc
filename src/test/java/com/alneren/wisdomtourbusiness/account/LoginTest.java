/*
 * Drives the login screens from start to finish: a teacher login started from the main screen's
 * tab, remembered and forgotten passwords, the push alias and tags, a device without Bluetooth,
 * empty or wrong input, and parent login by student name and ID number on both parent screens.
 * Each case fills the two EditTexts through submit and clicks the login button. It then polls with
 * waitFor until either the stored LoginParserBean or a toast shows up. Several tests clear the
 * stored bean before logging in again, so that the next wait can only pass on a fresh login.
 */
package com.alneren.wisdomtourbusiness.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.StuLoginActivity;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.LoginParserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** Types the two fields and taps 登录 on a login screen. */
    static void submit(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userName_ed)).setText(user);
        ((EditText) login.findViewById(R.id.psw_ed)).setText(password);
        // performClick runs the listener at once, so a validation toast can be checked right after
        // submit returns, while a server reply needs waitFor.
        login.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void teacherLogsInFromUserCenterAndIsRemembered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the plan tab while logged out is expected to start LoginActivity instead of
        // opening the tab; the started intent is kept so the result can be fed back to it.
        main.findViewById(R.id.main_tab_plan).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        // Building the login screen from the captured intent lets its result go back to the main
        // screen's request.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        ((CheckBox) login.findViewById(R.id.rememberMe_cbox)).setChecked(true);
        submit(login, "T1001", "123456");
        // The wait needs classPower to be "1" as well as a stored bean, so the test only goes on
        // once that field has been filled in.
        waitFor(() -> Utility.getLoginParserBean(login) != null && "1".equals(Utility.getLoginParserBean(login).getClassPower()));
        settle();

        LoginParserBean bean = Utility.getLoginParserBean(login);
        assertEquals("张明", bean.getUserName());
        assertEquals("2", bean.getPower());
        // The push alias is expected to be the user id followed by the device's Android id, read
        // by reflection from a static field on JPushInterface.
        assertEquals("T1001" + Utility.getAndroid_id(login), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        // The tags are compared as sets, so their order doesn't matter.
        assertEquals(new HashSet<>(Arrays.asList("teacher", "D01")), ReflectionHelpers.<Set<String>>getStaticField(JPushInterface.class, "tags"));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // the user centre asked for the login: it opens now
        shadowOf(main).receiveResult(asked, shadowOf(login).getResultCode(), null);
        // MainActivity hosts its tabs through a LocalActivityManager, so once the result arrives,
        // the current activity is the user centre showing the logged-in name.
        TabThirdActivity center = (TabThirdActivity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals("张明", ((TextView) center.findViewById(R.id.UserName)).getText().toString());

        // next time the account table fills the password in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("T1001", ((EditText) again.findViewById(R.id.userName_ed)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.psw_ed)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.rememberMe_cbox)).isChecked());

        // logging in with the box unticked forgets the password
        Utility.setLoginParserBean(again, null);
        ((CheckBox) again.findViewById(R.id.rememberMe_cbox)).setChecked(false);
        again.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> Utility.getLoginParserBean(again) != null);
        settle();
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) third.findViewById(R.id.userName_ed)).setText("T1001");
        // With the box unticked, entering the user name again no longer brings the password back,
        // and the stored main password is an empty string.
        assertEquals("", ((EditText) third.findViewById(R.id.psw_ed)).getText().toString());
        assertEquals("", Utility.getStringFromMainSP(third, "SP_MAIN_PASSWORD"));
    }

    @Test
    public void teacherLogsInOnADeviceWithoutBluetooth() {
        // With the Bluetooth adapter reported as unsupported, login must still finish and set the
        // alias in the same form.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        LoginActivity login = login("T1001", "123456");
        assertEquals("T1001" + Utility.getAndroid_id(login), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each empty field is rejected with its own toast before any request is sent, so no wait
        // is needed.
        submit(login, "", "123456");
        assertEquals("请输入电子身份号", ShadowToast.getTextOfLatestToast());
        submit(login, "T1001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Resetting the toasts makes the wait below pass only on a new toast, not on the earlier
        // validation one.
        ShadowToast.reset();
        submit(login, "T1001", "654321");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("电子身份号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login stores no bean and keeps the screen open.
        assertNull(Utility.getLoginParserBean(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void parentLogsInWithStudentNameAndIdCard() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switching to parent mode relabels the same screen: the title changes, and the password
        // field now asks for an ID number.
        login.findViewById(R.id.loginstu_tv).performClick();
        assertEquals("家长登录", ((TextView) login.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("请输入身份证号", ((EditText) login.findViewById(R.id.psw_ed)).getHint().toString());

        // A student name with an ID number that doesn't match gets the same error text as a wrong
        // teacher password.
        submit(login, "李华", "320401200201019999");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("电子身份号或密码错误", ShadowToast.getTextOfLatestToast());

        submit(login, "李华", "320401200201011234");
        waitFor(() -> Utility.getLoginParserBean(login) != null);
        settle();
        // A parent login stores the student's id as euid and the role "student", and returns
        // RESULT_OK.
        assertEquals("S2001", Utility.getLoginParserBean(login).getEuid());
        assertEquals("student", Utility.getLoginParserBean(login).getUserRole());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // the older parent screen (nothing opens it) logs in the same way
        Utility.setLoginParserBean(login, null);
        final StuLoginActivity old = Robolectric.buildActivity(StuLoginActivity.class).setup().get();
        assertEquals("请输入用户姓名", ((EditText) old.findViewById(R.id.userName_ed)).getHint().toString());
        submit(old, "赵敏", "320401200203031234");
        waitFor(() -> Utility.getLoginParserBean(old) != null);
        settle();
        assertEquals("S2002", Utility.getLoginParserBean(old).getEuid());
        // The parent login leaves the stored main password empty and closes the screen.
        assertEquals("", Utility.getStringFromMainSP(old, "SP_MAIN_PASSWORD"));
        assertTrue(old.isFinishing());
    }
}
