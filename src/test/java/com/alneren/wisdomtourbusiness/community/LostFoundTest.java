/*
 * Covers the lost-and-found board opened from the home tile. The board hosts two fragments, one
 * listing found items and one listing lost items, and each list is looked up by its fragment type.
 * One test browses both lists and their item pages. Another publishes a found item, which first
 * passes through login and resumes when the login result arrives, then fills in the date, time and
 * photo, and checks the stored row and the uploaded image. The last publishes a lost item after
 * the form's checks refuse an incomplete one.
 */
package com.alneren.wisdomtourbusiness.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;
import com.alneren.wisdomtourbusiness.fragments.LostInfoFragment;
import com.alneren.wisdomtourbusiness.fragments.LostandFoundFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: lost & found from the home tile (失物招领 → CommonFirstActivity 29). */
public class LostFoundTest extends CommunityTestBase {

    @Test
    public void browsesFoundAndLostItems() {
        CommonFirstActivity board = openTile("失物招领", CommonFirstActivity.class);
        // Both lists are taken from the first board instance, and the taps after the re-creation
        // still go through these instances.
        ListView found = list(board, LostandFoundFragment.class);
        ListView lost = list(board, LostInfoFragment.class);
        waitFor(() -> rows(found).size() > 0 && rows(lost).size() > 0);
        // Each found row shows its claim state: 待领 for an item still waiting and 已领 for one
        // already collected.
        assertTrue(shownTexts(row(found, "校园卡一张")).contains("[待领]"));
        assertTrue(shownTexts(row(found, "蓝色保温杯")).contains("[已领]"));
        assertTrue(shownTexts(row(lost, "丢失学生证")).contains("[遗失时间：2024-09-09 10:00]"));
        // the system re-creates the board (a rotation, say)
        recreated(board);

        tapRow(found, "校园卡一张");
        CommonSecondActivity foundDetail = follow(CommonSecondActivity.class);
        waitFor(() -> shownTexts(foundDetail.getWindow().getDecorView()).contains("图书馆一楼服务台"));
        // The contact field joins the finder's name and phone with a newline.
        assertEquals("张明\n13800000001", ((TextView) foundDetail.findViewById(R.id.connecttor)).getText().toString());

        tapRow(lost, "丢失学生证");
        CommonSecondActivity lostDetail = follow(CommonSecondActivity.class);
        waitFor(() -> shownTexts(lostDetail.getWindow().getDecorView()).contains("遗失地点：教学楼A区302教室"));
        // The lost-item page has its own title, which tells it apart from the found-item page that
        // the same activity class shows.
        assertEquals("遗失详情", ((TextView) lostDetail.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void publishesAFoundItemWithAPhotoAfterLoggingIn() throws Exception {
        CommonFirstActivity board = openTile("失物招领", CommonFirstActivity.class);
        // Without a login, sendlostBtn starts LoginActivity instead of the form; after logging in,
        // delivering RESULT_OK for that same intent to the board makes it open the posting form.
        board.findViewById(R.id.sendlostBtn).performClick();
        Intent askLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), askLogin.getComponent().getClassName());
        login("S2002", "123456");
        shadowOf(board).receiveResult(askLogin, Activity.RESULT_OK, null);

        CommonSecondActivity post = follow(CommonSecondActivity.class);
        // The form fills the name with the logged-in user's name.
        assertEquals("赵敏", ((TextView) post.findViewById(R.id.myName_ed)).getText().toString());
        type(post, R.id.title_ed, "灰色双肩包");
        type(post, R.id.intruduce_ed, "内有笔记本和计算器");
        post.findViewById(R.id.submitBtn).performClick();
        // The discovery time is checked before the places and the phone, so an early submit only
        // asks for the time.
        assertEquals("请选择发现时间", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.selected_type_tv).performClick();
        confirmDateAndTime();
        type(post, R.id.findaddress_ed, "实训楼一楼走廊");
        type(post, R.id.meetaddress_ed, "实训楼门卫室");
        type(post, R.id.mytel_ed, "13900000002");
        // pickPhoto answers the album request with a generated 200×150 PNG, and the form's preview
        // then holds a drawable.
        pickPhoto(post);
        assertTrue(((ImageView) post.findViewById(R.id.img)).getDrawable() != null);
        post.findViewById(R.id.submitBtn).performClick();
        waitFor(post::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        JsonObject stored = stored("lost_found", "Lp_Title", "灰色双肩包");
        assertEquals("S2002", Backend.text(stored, "Lp_Creater"));
        assertEquals("实训楼门卫室", Backend.text(stored, "Lp_MeetAddress"));
        // Lp_Images holds a URL; opening it and reading a non-empty body shows that the photo was
        // uploaded and is served.
        try (InputStream photo = new URL(Backend.text(stored, "Lp_Images")).openStream()) {
            assertTrue(photo.readAllBytes().length > 0);
        }
        // A freshly opened board must list the new item, which shows that the change is on the
        // server and not only in the old screen.
        ListView found = list(openTile("失物招领", CommonFirstActivity.class), LostandFoundFragment.class);
        waitFor(() -> rowTexts(found).toString().contains("灰色双肩包"));
    }

    @Test
    public void publishesALostItemAndRefusesAnIncompleteOne() throws Exception {
        login("S2001", "123456");
        CommonFirstActivity board = openTile("失物招领", CommonFirstActivity.class);
        // tab2 switches the board to lost items, and the publish button changes its label; the
        // form it opens carries KEY_FROM 31.
        board.findViewById(R.id.tab2).performClick();
        assertEquals("发布遗失信息", ((TextView) board.findViewById(R.id.sendlostBtn)).getText().toString());
        board.findViewById(R.id.sendlostBtn).performClick();
        CommonSecondActivity post = follow(CommonSecondActivity.class);
        assertEquals(31, post.getIntent().getIntExtra("KEY_FROM", 0));

        // An empty form fails on the title first; once everything but the phone is filled, it
        // fails on the phone, and it stays open.
        post.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(post, R.id.title_ed, "遗失蓝色U盘");
        type(post, R.id.intruduce_ed, "32G，有课程设计资料");
        post.findViewById(R.id.selected_type_tv).performClick();
        confirmDateAndTime();
        type(post, R.id.address_ed, "图书馆电子阅览室");
        post.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        type(post, R.id.mytel_ed, "13900000001");
        post.findViewById(R.id.submitBtn).performClick();
        waitFor(post::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());

        // The list is looked up again on each poll, so the reload after the result is seen even if
        // the fragment's view changed.
        shadowOf(board).receiveResult(post.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> rowTexts(list(board, LostInfoFragment.class)).toString().contains("遗失蓝色U盘"));
        assertEquals("S2001", Backend.text(stored("lost_things", "Lt_Title", "遗失蓝色U盘"), "Lt_Creater"));
    }
}
