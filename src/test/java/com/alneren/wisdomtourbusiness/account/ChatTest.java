/*
 * Opens the chat screens the way an outside link would: a VIEW intent with a custom-scheme URI is
 * matched against the manifest, and the matching activity is built with that intent and then read
 * through its title view. A second test logs in and asks twice for a chat user's profile and token
 * through one callback. It expects the same token both times. It then expects no reply at all for
 * a user who was first put into the local friends table.
 */
package com.alneren.wisdomtourbusiness.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.domains.RcUserInfo;
import com.alneren.wisdomtourbusiness.domains.TokenBean;
import com.lornera.elementlib.control.listener.DataCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chat screens, opened as the chat library would open them (a VIEW intent resolved through the manifest), and their token. */
public class ChatTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static Activity open(String uri) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity picks the activity whose manifest intent filter matches the URI's
        // scheme, host and path; with no match, info is null and the next line throws, which fails
        // the test.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // Copying the VIEW intent keeps its data URI, so the screen can still read targetId and
        // title from the query; setClassName only makes the intent explicit for Robolectric.
        Intent start = new Intent(view).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() runs the lifecycle through resume, so the layout exists when the caller looks up
        // views.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), start).setup().get();
    }

    private static String title(Activity screen) {
        // If the screen has no title_tv, this throws; the ",1" case below therefore checks
        // findViewById directly instead of calling this.
        return ((TextView) screen.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void conversationScreensOpenFromTheirUris() throws Exception {
        // The title query parameter is expected to become the screen title, and the list URI,
        // which has no parameters, gets its fixed title.
        assertEquals("李华", title(open("rong://com.alneren.wisdomtourbusiness/conversation/private?targetId=S2001&title=李华")));
        assertEquals("会话列表", title(open("rong://com.alneren.wisdomtourbusiness/conversationlist")));
        // a title flagged ",1" opens without the conversation layout
        Activity bare = open("rong://com.alneren.wisdomtourbusiness/conversation/private?targetId=S2001&title=李华,1");
        assertNull(bare.findViewById(R.id.title_tv));
        assertFalse(bare.isFinishing());
    }

    @Test
    public void tokenIsFetchedOnceForAUserNotStoredLocally() {
        LoginActivity login = login("T1001", "123456");
        final List<TokenBean> got = new ArrayList<>();
        DataCallback<TokenBean> keep = new DataCallback<TokenBean>() {
            @Override
            public void processData(int status, TokenBean token, String json) {
                got.add(token);
            }
        };
        // Both requests share one callback, so got collects the replies in arrival order, and
        // waitFor blocks until both have come back.
        Utility.getUserInfoByMsg(login, "S2001", keep);
        Utility.getUserInfoByMsg(login, "S2001", keep);
        waitFor(() -> got.size() == 2);
        assertEquals("李华", got.get(0).getPetname());
        assertFalse(got.get(0).getToken().isEmpty());
        // A second fetch for the same user must hand back the same token as the first.
        assertEquals(got.get(0).getToken(), got.get(1).getToken());

        // a user already in the local friends table is not asked for
        RcUserInfo friend = new RcUserInfo();
        friend.setUserId("S2002");
        friend.setName("赵敏");
        AssociateDBManager.getIntance(login).add(friend, 2);
        Utility.getUserInfoByMsg(login, "S2002", keep);
        // No reply is expected here, so nothing can be waited for; settle() lets pending work run,
        // and the count must still be two afterwards.
        settle();
        assertTrue(got.size() == 2);
    }
}
