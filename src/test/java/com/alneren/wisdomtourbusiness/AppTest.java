package com.alneren.wisdomtourbusiness;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import android.provider.Settings;
import android.widget.EditText;

import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;

import com.mdx.mobile.Frame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The one set-up the tests share: the backend stand-in listening on loopback (started once), and the
 * platform flag that stops tab hosts (activities inside an ActivityGroup) from launching under
 * Robolectric turned off, as the host's part. Each test starts as a fresh process would: nobody
 * logged in (the app keeps the login in a static cache besides its preferences) , no database
 * handle and no screen's message handler left from an earlier run.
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

}
