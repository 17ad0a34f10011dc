/*
 * Starts screens, dialogs and fragments directly from hand-built intents and constructor
 * arguments, logging in first where they fetch data, then checks what they show or send back. The
 * dialogs report to an MHandler that host registers in Frame.HANDLES under the id given to each
 * dialog; it records each message's arg1 and obj in arrival order. PagedList fills the inherited
 * ElementFragment fields in code and runs the paging calls against them. The fragment test empties
 * the backend's departments table in place and restores it in a finally block. It then recreates
 * the host activity and cuts the network to check that the wait dialog is cleared.
 */
package com.alneren.wisdomtourbusiness.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.FoodListAct;
import com.alneren.wisdomtourbusiness.activitys.ScoreList;
import com.alneren.wisdomtourbusiness.activitys.WebViewAct;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.dialog.CheckDialog;
import com.alneren.wisdomtourbusiness.dialog.Public_EditDialog;
import com.alneren.wisdomtourbusiness.dialog.SelectClassDialog;
import com.alneren.wisdomtourbusiness.dialog.SupplementDialog;
import com.alneren.wisdomtourbusiness.fragments.OfficeFragment;
import com.alneren.wisdomtourbusiness.views.AMyLayout;
import com.lornera.elementlib.view.fragment.ElementFragment;
import com.mdx.mobile.Frame;
import com.google.gson.JsonArray;
import com.mdx.mobile.manage.MHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens, fragments and dialogs that nothing in the app opens, each started directly with the extras its code reads. */
public class OrphanScreensTest extends AppTest {

    private static <T extends Activity> T start(Class<T> type, Intent extras) {
        // setClassName changes the passed intent itself, making it explicit for the app package;
        // any extras already on it reach the screen.
        return Robolectric.buildActivity(type, extras.setClassName("com.alneren.wisdomtourbusiness", type.getName())).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void orphanScreensStartWithTheirExtras() {
        login("S2001", "123456");
        assertEquals("点餐", text(start(FoodListAct.class, new Intent()), R.id.title));
        // Both extras are strings, including position.
        final ListView scores = (ListView) start(ScoreList.class, new Intent().putExtra("Ti_Code", "2025-2026-2").putExtra("position", "0")).findViewById(R.id.listview);
        // The list fills asynchronously, so the test waits for its first row.
        waitFor(() -> scores.getCount() > 0);
        WebViewAct web = start(WebViewAct.class, new Intent().putExtra("title", "预算执行").putExtra("url", "http://127.0.0.1:18080/sso/xmyszx/index"));
        assertEquals("预算执行", text(web, R.id.title));
        // The WebView shadow records the last URL handed to loadUrl, which must be the url extra
        // unchanged.
        assertEquals("http://127.0.0.1:18080/sso/xmyszx/index", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

    }

    @Test
    public void pushRecipientsPickedFromADepartment() {
        login("T1001", "123456");
        CommonFirstActivity picker = start(CommonFirstActivity.class, new Intent().putExtra("KEY_FROM", 83));
        ExpandableListView staff = picker.findViewById(R.id.list);
        // Waits until the adapter is set and the first group is expanded, both of which happen
        // asynchronously.
        waitFor(() -> staff.getExpandableListAdapter() != null && staff.isGroupExpanded(0));
        // performItemClick takes a flat row index, so the packed group position is converted
        // first; clicking group 1's header expands it.
        staff.performItemClick(null, staff.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 0);
        // Group 1's children arrive asynchronously; three are expected.
        waitFor(() -> staff.isGroupExpanded(1) && staff.getExpandableListAdapter().getChildrenCount(1) == 3);
        // the first one ticked and unticked again is left out
        for (int tap = 0; tap < 2; tap++) {
            // Two taps on child 0 tick it and then untick it, so it must not appear in the result.
            staff.performItemClick(null, staff.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        }
        for (int child = 1; child <= 2; child++) {
            // Children 1 and 2 stay ticked and make up the result.
            staff.performItemClick(null, staff.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, child)), 0);
        }
        // The confirm text sits inside the header fragment's view, so it is looked up under
        // myfragment.
        picker.findViewById(R.id.myfragment).findViewById(R.id.Right_tv).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Names and ids come back as comma-joined lists in child order, leaving out the unticked
        // child 0.
        assertEquals("刘芳,吴刚", shadowOf(picker).getResultIntent().getStringExtra("result1"));
        assertEquals("T1002,T1005", shadowOf(picker).getResultIntent().getStringExtra("result2"));
    }

    /** Stands for the screen a dialog reports to: keeps what arrives under its id. */
    private static List<Object[]> host(String id) {
        final List<Object[]> got = new ArrayList<>();
        MHandler handler = new MHandler();
        handler.setId(id);
        handler.setMsglisnener(new MHandler.HandleMsgLisnener() {
            public void onMessage(Message msg) {
                // arg1 carries the number each dialog was built with, and obj carries any value it
                // returns.
                got.add(new Object[] {msg.arg1, msg.obj});
            }
        });
        // Registering in Frame.HANDLES is what lets a dialog built with "DialogHost" find this
        // handler.
        Frame.HANDLES.add(handler);
        return got;
    }

    @Test
    public void orphanDialogsReportToTheirScreen() {
        Activity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object[]> got = host("DialogHost");

        // The 3 passed here is expected to come back as arg1 of this dialog's message.
        CheckDialog check = new CheckDialog(screen, "DialogHost", 3);
        check.setTitle("确认领取？");
        check.show();
        check.findViewById(R.id.bt_submit).performClick();

        Public_EditDialog edit = new Public_EditDialog(screen, "DialogHost", 4);
        edit.setTitle("备注");
        edit.show();
        // Content made only of spaces is refused with a toast, and the dialog stays open.
        edit.setContent("   ");
        edit.findViewById(R.id.bt_submit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        // The surrounding spaces are trimmed from what the dialog reports.
        edit.setContent(" 少放辣 ");
        edit.findViewById(R.id.bt_submit).performClick();

        List<Map<String, Object>> classes = new ArrayList<>();
        classes.add(Collections.<String, Object>singletonMap("Name", "软件1班"));
        classes.add(Collections.<String, Object>singletonMap("Name", "软件2班"));
        SelectClassDialog select = new SelectClassDialog(screen, "DialogHost", "class", new ArrayList<>(classes));
        select.show();
        // After setFlag the submit button is visible.
        select.setFlag();
        assertEquals(View.VISIBLE, select.findViewById(R.id.bt_submit).getVisibility());
        AdapterView<?> grid = (AdapterView<?>) select.findViewById(R.id.listview);
        assertEquals(2, grid.getCount());
        // Clicking position 1 (the second class) is expected to report arg1 2 with obj "1", even
        // though this dialog was given no code.
        grid.performItemClick(null, 1, 1);

        SupplementDialog supplement = new SupplementDialog(screen, "DialogHost", 5);
        supplement.setAllInfo("请先补充个人信息", "以后再说", "去补充");
        supplement.show();
        assertEquals("去补充", ((TextView) supplement.findViewById(R.id.bt_submit)).getText().toString());
        supplement.findViewById(R.id.bt_submit).performClick();
        // All four reports are waited for together; they must arrive in the order 3, 4, 2, 5,
        // which matches the order the dialogs were used.
        waitFor(() -> got.size() == 4);

        assertEquals(Arrays.asList(3, 4, 2, 5), Arrays.asList(got.get(0)[0], got.get(1)[0], got.get(2)[0], got.get(3)[0]));
        assertEquals("少放辣", got.get(1)[1]);
        assertEquals("1", got.get(2)[1]);
        // Each dialog is expected to close once it has reported.
        assertFalse(check.isShowing() || edit.isShowing() || select.isShowing() || supplement.isShowing());
    }

    /** ElementFragment is the base of list fragments (none in the app yet): a plain list under it. */
    public static class PagedList extends ElementFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            // With no layout, the inherited listView, footerView, footerTV, footerPB, list and
            // adapter fields are filled in code for the base class to use; footerView and footerTV
            // are one and the same TextView.
            listView = new ListView(getActivity());
            footerView = footerTV = new TextView(getActivity());
            footerPB = new ProgressBar(getActivity());
            list = new ArrayList<String>();
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list);
            listView.setAdapter(adapter);
            return listView;
        }

        /** Pages: the first replaces, a later one is added, a late reply for another page is dropped; the footer shows while pages remain. */
        void pageThrough() {
            // Trace: refresh, then page 1 of 2 replaces the list with two items, and the footer
            // shows because 1 < 2. getMore asks for page 2, so a late page-1 reply is dropped.
            // Page 2 of 2 then adds one item, and the footer goes away.
            refresh();
            setPageData(1, 2, Arrays.asList("校园新闻", "通知公告"));
            returnNormal();
            assertEquals(View.VISIBLE, footerView.getVisibility());
            getMore();
            setPageData(1, 2, Arrays.asList("旧的回复"));
            setPageData(2, 2, Arrays.asList("招聘信息"));
            returnNormal();
            assertEquals(Arrays.asList("校园新闻", "通知公告", "招聘信息"), list);
            assertEquals(View.GONE, footerView.getVisibility());
        }
    }

    @Test
    public void orphanFragmentsStart() throws Exception {
        login("S2001", "123456");
        // The controller is kept so the host can be recreated later.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity screen = host.get();
        final AMyLayout scores = new AMyLayout("2025-2026-2", 0);
        OfficeFragment office = new OfficeFragment(0);
        PagedList paged = new PagedList();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scores).add(android.R.id.content, office).commitNow();
        // PagedList goes through the framework FragmentManager, while the other two go through the
        // support one.
        screen.getFragmentManager().beginTransaction().add(android.R.id.content, paged).commitNow();
        // Marking the scores fragment visible is what starts its load here; the wait then checks
        // for the start-of-term label.
        scores.setUserVisibleHint(true);
        waitFor(() -> ((TextView) scores.getView().findViewById(R.id.kaixue_time)).getText().toString().startsWith("开学时间："));
        assertNotNull(office.getView().findViewById(R.id.colum2));

        paged.pageThrough();

        // with no departments listed, the wait closes all the same
        JsonArray depts = Backend.ensureStarted().table("yellow_depts");
        // A deep copy is kept so the original rows can be put back.
        JsonArray seeded = depts.deepCopy();
        try {
            // Rows are removed in place so the backend sees the same array it already holds.
            while (depts.size() > 0) {
                depts.remove(0);
            }
            screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OfficeFragment(0)).commitNow();
            // Utility's static progressDialog going back to null is how the test sees that the
            // wait has closed.
            waitFor(() -> ReflectionHelpers.getStaticField(Utility.class, "progressDialog") == null);
        } finally {
            // The rows are always restored, so later tests still see the seeded departments.
            depts.addAll(seeded);
        }

        // the system re-creates the host (a rotation, say): the scores keep their term
        FragmentActivity again = host.recreate().get();
        // After recreate, the support manager rebuilds its fragments; index 0 is the scores
        // fragment because it was added first, and it must still have its term.
        AMyLayout scoresAgain = (AMyLayout) again.getSupportFragmentManager().getFragments().get(0);
        scoresAgain.setUserVisibleHint(true);
        waitFor(() -> ((TextView) scoresAgain.getView().findViewById(R.id.kaixue_time)).getText().toString().startsWith("开学时间："));
        // with no network the first request closes the wait and says why
        shadowOf((ConnectivityManager) again.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        scoresAgain.setUserVisibleHint(true);
        waitForToast("网络不可用");
        // Besides the "network unavailable" toast, the first request must leave no wait dialog
        // open.
        assertNull(ReflectionHelpers.getStaticField(Utility.class, "progressDialog"));
    }
}
