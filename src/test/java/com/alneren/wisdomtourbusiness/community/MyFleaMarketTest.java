/*
 * Covers a seller's own flea-market items, opened from lay2 in the user center and listed by
 * MyProductFragment. The test opens one item's page, takes that item down, and deletes another.
 * Rows are rebuilt from the adapter on each call to row, so every check after an action reads its
 * current state.
 */
package com.alneren.wisdomtourbusiness.community;

import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.fragments.MyProductFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: my flea-market items (用户中心 → 我的跳蚤信息, CommonFirstActivity 51 → CommonSecondActivity 65). */
public class MyFleaMarketTest extends CommunityTestBase {

    @Test
    public void viewsTakesDownAndDeletesOwnItems() throws Exception {
        userCenter("S2001").findViewById(R.id.lay2).performClick();
        CommonFirstActivity mine = follow(CommonFirstActivity.class);
        ListView items = list(mine, MyProductFragment.class);
        waitFor(() -> rows(items).size() > 0);
        // Only the logged-in seller's items are listed, and an item already taken down shows 已下架
        // on its button.
        assertFalse(rowTexts(items).toString().contains("蓝牙音箱")); // someone else's
        assertEquals("已下架", ((TextView) row(items, "羽毛球拍一对").findViewById(R.id.downBtn)).getText().toString());

        tapRow(items, "护眼台灯");
        CommonSecondActivity detail = follow(CommonSecondActivity.class);
        waitFor(() -> shownTexts(detail.getWindow().getDecorView()).contains("买入价格：￥89"));
        // The view count stays at 8 after the seller opens the page, so the owner's own visit does
        // not count.
        assertTrue(shownTexts(detail.getWindow().getDecorView()).contains("已浏览次数：8")); // the seller's own look doesn't count

        // downBtn takes the item down: its label becomes 已下架 and the stored Fmi_IsClose becomes 1.
        row(items, "护眼台灯").findViewById(R.id.downBtn).performClick();
        waitForToast("下架成功！");
        assertEquals("已下架", ((TextView) row(items, "护眼台灯").findViewById(R.id.downBtn)).getText().toString());
        assertEquals("1", stored("flea_market", "Fmi_Title", "护眼台灯").get("Fmi_IsClose").getAsString());

        // delBtn drops the row from the list, but the stored row remains with Fmi_IsDelete set to
        // 1.
        row(items, "羽毛球拍一对").findViewById(R.id.delBtn).performClick();
        waitForToast("删除成功！");
        assertFalse(rowTexts(items).toString().contains("羽毛球拍一对"));
        assertEquals("1", stored("flea_market", "Fmi_Title", "羽毛球拍一对").get("Fmi_IsDelete").getAsString());
    }
}
