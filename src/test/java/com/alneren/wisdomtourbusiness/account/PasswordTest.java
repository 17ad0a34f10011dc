/*
 * Drives three account flows for seed user S2002 through the real screens and then checks the
 * stored user row or logs in again: resetting a forgotten password from the login screen, binding
 * a phone number, and changing the password from the user centre. Each screen is built from the
 * intent the previous screen started, so its extras pick the mode it opens in. Input goes straight
 * into the EditTexts, and submit returns the toast that answers each tap. Because the tests change
 * S2002's stored password and mobile, restoreSeedUser writes both back after every test.
 */
package com.alneren.wisdomtourbusiness.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.BangdingTelActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.TabFirstActivityWithTwoViewPager;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTest {

    /** Others log in as the seed users: their password and phone come back after each test. */
    @After
    public void restoreSeedUser() throws Exception {
        // The object returned by row is edited in place; addProperty replaces an existing
        // property, so the seed value returns whether or not the test changed it.
        Backend.ensureStarted().row("users", "UserNo", "S2002").addProperty("PassWord", "123456");
        Backend.ensureStarted().row("users", "UserNo", "S2002").addProperty("Mobile", "13900000002");
    }

    /**
     * Sets the text directly without focus or key events; the screen reads it only when its button
     * is tapped.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the screen's button and waits for the toast that answers it. */
    private static String submit(Activity screen, int button) {
        // Clearing first stops the wait below from being met by a toast left from an earlier step,
        // which would make submit return a stale message.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        // Waiting on any toast serves both answers: an instant one from the screen's own field
        // check and a later one after a server reply.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forgottenPasswordIsResetFromLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetpsw_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BangdingTelActivity.class.getName(), next.getComponent().getClassName());
        BangdingTelActivity forget = Robolectric.buildActivity(BangdingTelActivity.class, next).setup().get();
        assertEquals("找回密码", ((TextView) forget.findViewById(R.id.title_tv)).getText().toString());

        fill(forget, R.id.no_ed, "S2002");
        // With only the number filled, the name check answers first.
        assertEquals("请输入姓名", submit(forget, R.id.submit_btn));
        fill(forget, R.id.name_ed, "赵敏");
        fill(forget, R.id.cardno_ed, "320401200201011234");
        // The ID ending 011234 does not match the seed row, so the request is refused and the
        // screen stays open.
        assertEquals("工号、姓名与身份证号不符", submit(forget, R.id.submit_btn));
        assertFalse(forget.isFinishing());

        fill(forget, R.id.cardno_ed, "320401200203031234");
        assertEquals("密码已重置为身份证号后六位", submit(forget, R.id.submit_btn));
        assertTrue(forget.isFinishing());
        assertEquals("S2002", Utility.getLoginParserBean(login("S2002", "031234")).getEuid());
    }

    @Test
    public void phoneIsBound() {
        LoginActivity login = login("S2002", "123456");
        BangdingTelActivity bind = Robolectric.buildActivity(BangdingTelActivity.class).setup().get();
        assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.title_tv)).getText().toString());
        // Seven digits fail the screen's number check before any request is sent.
        fill(bind, R.id.tel_ed, "1390000");
        assertEquals("请输入正确的手机号", submit(bind, R.id.submit_btn));
        fill(bind, R.id.tel_ed, "13912345678");
        assertEquals("绑定成功", submit(bind, R.id.submit_btn));
        assertTrue(bind.isFinishing());
        // The cached login bean is dropped so that the bean read next comes from the fresh login
        // and carries the stored mobile.
        Utility.setLoginParserBean(login, null);
        assertEquals("13912345678", Utility.getLoginParserBean(login("S2002", "123456")).getMobile());
    }

    @Test
    public void passwordChangeFromUserCenterLogsOut() throws Exception {
        login("S2002", "123456");
        MainActivity main = openMain();
        TabThirdActivity center = openTab(main, R.id.main_tab_plan);
        center.findViewById(R.id.lay10).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The user-centre item starts CommonFirstActivity with KEY_FROM 3, which the title check
        // below shows to be the change-password form.
        assertEquals(3, next.getIntExtra("KEY_FROM", 0));
        CommonFirstActivity edit = Robolectric.buildActivity(CommonFirstActivity.class, next).setup().get();
        assertEquals("修改密码", ((TextView) edit.findViewById(R.id.title_tv)).getText().toString());

        fill(edit, R.id.oldpsw_ed, "111111");
        fill(edit, R.id.psw_ed, "246810");
        fill(edit, R.id.pswagain, "246810");
        // A wrong old password is refused by the server, and the user stays logged in.
        assertEquals("修改失败", submit(edit, R.id.submitBtn));
        assertEquals("S2002", Utility.getLoginParserBean(edit).getEuid());

        // a confirmation that differs is refused and changes nothing
        fill(edit, R.id.oldpsw_ed, "123456");
        // Only the confirmation changes; the new password stays 246810.
        fill(edit, R.id.pswagain, "246811");
        assertEquals("两次输入的密码不一致", submit(edit, R.id.submitBtn));
        assertEquals("S2002", Utility.getLoginParserBean(edit).getEuid());
        // The refusal must leave the stored password unchanged.
        assertEquals("123456", Backend.text(Backend.ensureStarted().row("users", "UserNo", "S2002"), "PassWord"));

        fill(edit, R.id.pswagain, "246810");
        // Success logs the user out (the bean is null) and ends the form with RESULT_OK.
        assertEquals("修改成功,请重新登录", submit(edit, R.id.submitBtn));
        assertNull(Utility.getLoginParserBean(edit));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // back in the user centre: the home tab shows
        shadowOf(center).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabFirstActivityWithTwoViewPager);
        // The new password now works, which proves the change reached the stored row.
        assertEquals("S2002", Utility.getLoginParserBean(login("S2002", "246810")).getEuid());
    }
}
