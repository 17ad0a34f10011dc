package com.alneren.wisdomtourbusiness.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.TabThirdActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.TokenBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppTest {

    /** Logs in and opens the 用户中心 tab. */
    private static TabThirdActivity userCenter(MainActivity[] main) {
        login("T1001", "123456");
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        main[0].findViewById(R.id.main_tab_plan).performClick();
        return (TabThirdActivity) main[0].getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void logoutClearsAccountAndPushAliasThenAsksForLogin() {
        MainActivity[] main = new MainActivity[1];
        TabThirdActivity center = userCenter(main);
        Utility.setTokenBean(center, new TokenBean());
        center.findViewById(R.id.loginout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();

        assertNull(Utility.getLoginParserBean(center));
        assertEquals("", Utility.getStringFromMainSP(center, "SP_MAIN_ACCOUNT_JSON"));
        assertEquals("", Utility.getStringFromMainSP(center, "SP_MAIN_Token_JSON"));
        assertEquals("", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertTrue(ReflectionHelpers.<Set<String>>getStaticField(JPushInterface.class, "tags").isEmpty());
        Intent next = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() {
        MainActivity[] main = new MainActivity[1];
        TabThirdActivity center = userCenter(main);
        View push = center.findViewById(R.id.lay11);
        assertTrue(push.isSelected());
        push.performClick();
        assertFalse(push.isSelected());
        assertEquals(0, Utility.getIntFromMainSP(center, "SP_MAIN_PushOnOff_JSON", 1));
        push.performClick();
        assertTrue(push.isSelected());
        assertEquals(1, Utility.getIntFromMainSP(center, "SP_MAIN_PushOnOff_JSON", 0));
    }
}
