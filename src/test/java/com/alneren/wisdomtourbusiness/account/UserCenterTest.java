/*
 * Checks two user-centre actions for teacher T1001. Logout is confirmed in a dialog, and it must
 * clear the cached login bean, the account and token entries in the main SharedPreferences, and
 * the push alias and tags, and then start LoginActivity. The push switch (lay11) must flip its
 * selected state and store 0 or 1 under the push on/off key.
 */
package com.alneren.wisdomtourbusiness.account;

import android.app.AlertDialog;
import android.view.View;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.TokenBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserCenterTest extends AppTest {

    @Test
    public void logoutClearsAccountAndPushAliasThenAsksForLogin() {
        login("T1001", "123456");
        TabThirdActivity center = openUserCenter();
        Utility.setTokenBean(center, new TokenBean());
        // The tap opens a confirm dialog, and on it the negative button is the one that goes ahead
        // with logout.
        center.findViewById(R.id.loginout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the work queued by logout run before anything is checked.
        settle();

        assertNull(Utility.getLoginParserBean(center));
        assertEquals("", Utility.getStringFromMainSP(center, "SP_MAIN_ACCOUNT_JSON"));
        assertEquals("", Utility.getStringFromMainSP(center, "SP_MAIN_Token_JSON"));
        // The alias and tags are read by reflection from static fields of the push library class,
        // because that is where the test can see them.
        assertEquals("", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertTrue(ReflectionHelpers.<Set<String>>getStaticField(JPushInterface.class, "tags").isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() {
        login("T1001", "123456");
        TabThirdActivity center = openUserCenter();
        View push = center.findViewById(R.id.lay11);
        // Push starts switched on for this user.
        assertTrue(push.isSelected());
        push.performClick();
        assertFalse(push.isSelected());
        assertEquals(0, Utility.getIntFromMainSP(center, "SP_MAIN_PushOnOff_JSON", 1));
        push.performClick();
        assertTrue(push.isSelected());
        assertEquals(1, Utility.getIntFromMainSP(center, "SP_MAIN_PushOnOff_JSON", 0));
    }
}
