package com.alneren.wisdomtourbusiness.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageParser;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network path every ServerUtil request takes: what comes back to the request's DataCallback. */
public class NetworkPathTest extends AppTest {

    private final Object[] reply = new Object[3];

    private final DataCallback<SchoolYellowPageParser> callback = (status, bean, json) -> {
        reply[0] = status;
        reply[1] = bean;
        reply[2] = json;
    };

    @Test
    public void repliesComeBackParsedOrAsTheCallersExpect() {
        Context context = RuntimeEnvironment.getApplication();

        // a request reaches the backend over HTTP and comes back parsed
        ServerUtil.GetYellowPagesList(context, callback);
        waitFor(() -> reply[2] != null);
        assertFalse(((SchoolYellowPageParser) reply[1]).getResult().isEmpty());

        // a reply that can't be read as the request's class: no object, the raw body for the caller's message
        RequestBean bean = new RequestBean();
        bean.setContext(context);
        bean.setRequestDataMap(new LinkedHashMap<String, Object>());
        bean.setRequestUrl("NoSuchHandler.ashx");
        bean.setParseClass(SchoolYellowPageParser.class);
        reply[2] = null;
        new ServerDataManager(context, context.getString(R.string.host_czlapp_url), null, null).getDataFromServerHttpGet(bean, callback, false);
        waitFor(() -> reply[2] != null);
        assertNull(reply[1]);
        assertTrue(((String) reply[2]).contains("NoSuchHandler.ashx"));

        // no network: the request's listener tells the caller, with no object and no body
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reply[2] = null;
        ServerUtil.GetYellowPagesList(context, callback);
        waitFor(() -> reply[2] != null);
        assertEquals(0, reply[0]);
        assertNull(reply[1]);
        assertEquals("网络不可用", reply[2]);
    }
}
