/*
 * Drives the app as a logged-in user, opening screens through AppTest's login, openMain, tapTile
 * and follow helpers and checking what each one shows or loads. Module tiles are checked by the
 * page URL their web screen loads: CAMPUS, then the module name, then a path signed with an MD5
 * token of the user's number. OA office and the main tab badge are checked against push messages
 * sent through Screens.push. The welcome desk depends on the user's rights and on
 * CaptureActivity.scannedText, which must be set before each scan intent is followed.
 */
package com.alneren.wisdomtourbusiness.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.OAWebViewAct;
import com.alneren.wisdomtourbusiness.activitys.OA_OfficeAct;
import com.alneren.wisdomtourbusiness.activitys.WebViewAct;
import com.alneren.wisdomtourbusiness.activitys.XuegongOtherWebActivity;
import com.alneren.wisdomtourbusiness.activitys.YingxinAct;
import com.alneren.wisdomtourbusiness.activitys.YingxinWebActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

import static com.alneren.wisdomtourbusiness.home.Screens.loadedUrl;
import static com.alneren.wisdomtourbusiness.home.Screens.md5;
import static com.alneren.wisdomtourbusiness.home.Screens.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web modules (学工信息 and home tiles), OA office, the new-student welcome desk and the web page screens. */
public class WebModulesTest extends AppTest {

    /**
     * Every module URL in the first test starts here, with the module name appended directly:
     * CAMPUS + "LeaveManage" + signed.
     */
    private static final String CAMPUS = "http://campus.example:8081/";

    /**
     * The screen must have a TextView with id title_tv, or the cast or the getText call fails.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_tv)).getText().toString();
    }

    /** The module page a tile opened, as the WebView loads it: the module's page signed with the user's number. */
    private static String module(Activity from, String title) {
        // getNextStartedActivity removes the intent it returns, so each call must follow exactly
        // one tap; a second call without a tap gets null and fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(XuegongOtherWebActivity.class.getName(), intent.getComponent().getClassName());
        XuegongOtherWebActivity page = follow(intent);
        assertEquals(title, title(page));
        return loadedUrl(page);
    }

    @Test
    public void webModulesOpenSignedWithTheUsersNumber() throws Exception {
        login("T1001", "123456");
        MainActivity main = openMain();
        Activity home = openTab(main, R.id.main_tab_line);
        // Screens.md5 gives 32 lowercase hex digits of the user's number followed by a fixed
        // suffix; each module URL ends with this same signed path.
        String signed = "/Mobile/Index?elong_auth=1&elong_auth_account=T1001&elong_auth_token=" + md5("T1001YOUR_AUTH_SALT");

        tapTile(main, "学工信息");
        CommonFirstActivity xuegong = follow(CommonFirstActivity.class);
        // modules and tiles are parallel arrays: tiles[0] (tv4) must open 请假 with LeaveManage, and
        // so on up to tv8 with 离校 and LR_Depart_Deploy. The loop runs over tiles.length, so both
        // arrays need the same length.
        String[][] modules = {{"请假", "LeaveManage"}, {"实习", "PracticeManage"}, {"宿舍管理", "DormManage"}, {"资助管理", "WorkManage"}, {"离校", "LR_Depart_Deploy"}};
        int[] tiles = {R.id.gridview_item_tv4, R.id.gridview_item_tv5, R.id.gridview_item_tv6, R.id.gridview_item_tv7, R.id.gridview_item_tv8};
        for (int i = 0; i < tiles.length; i++) {
            xuegong.findViewById(tiles[i]).performClick();
            assertEquals(CAMPUS + modules[i][1] + signed, module(xuegong, modules[i][0]));
        }

        // These tiles are tapped through main, but the page intent is read from the home tab
        // activity, which is the one that starts it.
        String[][] homeTiles = {{"食堂评价", "CanteenManage"}, {"社团", "Clubmanage"}, {"民主评教", "TeachScoreManage"}, {"报修赔偿", "PublicPay"}};
        for (String[] t : homeTiles) {
            tapTile(main, t[0]);
            assertEquals(CAMPUS + t[1] + signed, module(home, t[0]));
        }
    }

    @Test
    public void oaOfficeCountsUnreadBoxesAndOpensThem() {
        login("T1001", "123456");
        MainActivity main = openMain();
        // Two type "6" messages and one type "8" message; the assertions below tie type 6 to box 2
        // and type 8 to box 4, and leave box 1 hidden.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "a1", "6", "教代会通知", "");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "a2", "6", "工会活动报名", "");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "a3", "8", "关于印发教学管理规定的通知", "");
        tapTile(main, "OA办公");
        OA_OfficeAct oa = follow(OA_OfficeAct.class);
        assertEquals("OA办公", title(oa));
        assertEquals(View.GONE, oa.findViewById(R.id.unreadnum1).getVisibility());
        assertEquals("2", ((TextView) oa.findViewById(R.id.unreadnum2)).getText().toString());
        assertEquals("1", ((TextView) oa.findViewById(R.id.unreadnum4)).getText().toString());
        // a message that arrives while it is open is counted at once
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "a4", "5", "待签收文件", "");
        // The type "5" message lights box 1, and the main badge counts all four unread pushes.
        assertEquals("1", ((TextView) oa.findViewById(R.id.unreadnum1)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.unreadnum)).getText().toString());

        // a box opens its OA page and is read; the badge follows
        oa.findViewById(R.id.oa_lay2).performClick();
        // Runs the posted work so the read state and badges update before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, oa.findViewById(R.id.unreadnum2).getVisibility());
        // The badge drops from 4 to 2 because opening box 2 marks its two type "6" messages read.
        assertEquals("2", ((TextView) main.findViewById(R.id.unreadnum)).getText().toString());
        Intent mail = shadowOf(oa).getNextStartedActivity();
        assertEquals(OAWebViewAct.class.getName(), mail.getComponent().getClassName());
        OAWebViewAct page = follow(mail);
        // The OA mail page carries the user's number as its account parameter.
        assertEquals("http://portal.example:7003/defaultroot/mail/mailBox.controller?source=czlsapp&account=T1001", loadedUrl(page));
        assertNotNull(find(page.getWindow().getDecorView(), "内部邮件"));

        // below the boxes, the office phone book
        waitFor(() -> ((ListView) oa.findViewById(R.id.colum1)).getAdapter().getCount() > 0);
    }

    @Test
    public void welcomeDeskHandsOutKeysAndItemsByScanning() throws Exception {
        login("T1001", "123456");
        tapTile(openMain(), "迎新");
        YingxinAct desk = followLater(YingxinAct.class);
        // T1001 sees the key, item and student list entries; tv12 stays hidden.
        int[] shown = {R.id.gridview_item_tv1, R.id.gridview_item_tv2, R.id.gridview_item_tv3};
        for (int id : shown) {
            assertEquals(View.VISIBLE, desk.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, desk.findViewById(R.id.gridview_item_tv12).getVisibility());

        // the scanned code is the new student's number: the key of the student's room is handed out, once
        CaptureActivity.scannedText = "N2026001";
        // The capture screen hands back scannedText, so it must be set before the scan intent is
        // followed.
        desk.findViewById(R.id.gridview_item_tv1).performClick();
        Intent scan = shadowOf(desk).getNextStartedActivity();
        // The "from" extra tells the capture result what it is for: "two" for keys, "three" for
        // items.
        assertEquals("two", scan.getStringExtra("from"));
        follow(scan);
        waitForToast("已发放钥匙：3号楼201（孙悦）");
        // The backend row of the scanned student records the handing-out user in KeyBy.
        assertEquals("T1001", Backend.ensureStarted().row("welcome_students", "StuEid", "N2026001").get("KeyBy").getAsString());
        // Following the same scan a second time hands out no second key; the desk reports the key
        // as already collected.
        follow(scan);
        waitForToast("孙悦钥匙已领取");

        desk.findViewById(R.id.gridview_item_tv2).performClick();
        Intent items = shadowOf(desk).getNextStartedActivity();
        assertEquals("three", items.getStringExtra("from"));
        follow(items);
        waitForToast("已发放物品：被褥一套、脸盆、军训服（孙悦）");
        // A number the backend doesn't know gives the not-found toast instead of handing out
        // items.
        CaptureActivity.scannedText = "N2099999";
        follow(items);
        waitForToast("查无此新生：N2099999");

        desk.findViewById(R.id.gridview_item_tv3).performClick();
        YingxinWebActivity students = follow(shadowOf(desk).getNextStartedActivity());
        // The student list URL is built from the host_sso_url resource and signed with the user's
        // number followed by a different suffix than the one the modules use.
        assertEquals(desk.getString(R.string.host_sso_url) + "Students?elong_auth_account=T1001&elong_auth_token=" + md5("T1001AUTH_SALT_PLACEHOLDER"), loadedUrl(students));
    }

    @Test
    public void welcomeDeskOffersOnlyTheJobsOfTheUser() {
        // items only: no key, no student list; the teacher's right alone: the student list only
        assertEquals("扫描物品", welcomeJobs("M3001"));
        // H0001 sees only the student list, and M3001 only the item scan.
        assertEquals("查看学生", welcomeJobs("H0001"));
    }

    /** The entries 迎新 shows the user. */
    private static String welcomeJobs(String userNo) {
        // Logs in afresh on each call, so both users in the test above run against their own
        // session.
        login(userNo, "123456");
        tapTile(openMain(), "迎新");
        YingxinAct desk = followLater(YingxinAct.class);
        int[] all = {R.id.gridview_item_tv1, R.id.gridview_item_tv12, R.id.gridview_item_tv13, R.id.gridview_item_tv2, R.id.gridview_item_tv22, R.id.gridview_item_tv3};
        StringBuilder visible = new StringBuilder();
        for (int id : all) {
            if (desk.findViewById(id).getVisibility() == View.VISIBLE) {
                // Texts are joined in the order of all, without separators, so an expected value
                // must follow that order; with no entry visible the result is "".
                visible.append(((TextView) desk.findViewById(id)).getText());
            }
        }
        return visible.toString();
    }

    @Test
    public void webPagesLoadTheUrlTheyAreGiven() {
        login("T1001", "123456");
        // Checks the evaluation page first, before opening the pages below directly.
        tapTileOf36();
        // Pairs of page id and expected title; the loop steps by 2, so i=0 opens id 42 and expects
        // the title 详情.
        String[] titles = {"42", "详情", "79", "OA办公", "82", "知心小屋"};
        for (int i = 0; i < titles.length; i += 2) {
            String url = "http://www.school.example/wap/show.php?id=" + titles[i];
            // The intent is built by hand, with no tile in between; the id is passed as the int
            // KEY_FROM and also appears in the URL.
            CommonThirdActivity page = follow(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommonThirdActivity.class)
                    .putExtra("KEY_FROM", Integer.parseInt(titles[i])).putExtra("KEY_URL", url));
            assertEquals(url, loadedUrl(page));
            assertEquals(titles[i + 1], title(page));
        }
        // WebViewAct takes its page from the "url" extra and loads it unchanged.
        WebViewAct terms = follow(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewAct.class).putExtra("url", "http://www.school.example/wap/terms.html"));
        assertEquals("http://www.school.example/wap/terms.html", loadedUrl(terms));
        assertNotNull(find(terms.getWindow().getDecorView(), "条款"));
    }

    /** 教务信息 → 在线评教: CommonThirdActivity 63 with the user's page on the evaluation site. */
    private void tapTileOf36() {
        CommonFirstActivity teaching = openTile("教务信息", CommonFirstActivity.class);
        teaching.findViewById(R.id.gridview_item_tv1).performClick();
        CommonThirdActivity evaluation = follow(shadowOf(teaching).getNextStartedActivity());
        assertEquals("在线评教", title(evaluation));
        // Only the end of the URL is compared, so the host is not checked; the query carries the
        // user's role, number, D_num and real name.
        assertTrue(loadedUrl(evaluation).endsWith("SchoolEvaluationList.aspx?UserRole=teacher&UserName=T1001&D_num=D01&RealName=张明"));
    }
}
