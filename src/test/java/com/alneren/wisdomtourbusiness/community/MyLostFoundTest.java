/*
 * Checks the screen of the logged-in student's own lost-and-found posts, opened from the fourth
 * user-centre entry. The screen has two lists, found items in LostandFoundFragment and lost items
 * in LostInfoFragment. The test closes a found post with its down button and deletes a lost post
 * with its delete button. After each action it checks the toast, the row as redrawn and the flag
 * written to the stored backend row.
 */
package com.alneren.wisdomtourbusiness.community;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.fragments.LostInfoFragment;
import com.alneren.wisdomtourbusiness.fragments.LostandFoundFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: my lost & found posts (用户中心 → 我的失物招领, CommonFirstActivity 54): close or delete them. */
public class MyLostFoundTest extends CommunityTestBase {

    @Test
    public void closesAndDeletesOwnPosts() throws Exception {
        userCenter("S2001").findViewById(R.id.lay4).performClick();
        CommonFirstActivity mine = follow(CommonFirstActivity.class);
        // CommonFirstActivity serves several screens, and the KEY_FROM extra is what tells them
        // apart, so 54 confirms that this entry opened the posts list.
        assertEquals(54, mine.getIntent().getIntExtra("KEY_FROM", 0));
        ListView found = list(mine, LostandFoundFragment.class);
        ListView lost = list(mine, LostInfoFragment.class);
        // Both fragments load their rows on their own, so the test waits until both have rows
        // before looking any row up by title.
        waitFor(() -> rows(found).size() > 0 && rows(lost).size() > 0);
        // only the user's own posts, each with its buttons
        assertFalse(rowTexts(found).toString().contains("校园卡一张"));
        // Rows are found by their title text, and a found post that is still open shows the state
        // text [待领].
        View umbrella = row(found, "黑色折叠雨伞");
        assertTrue(shownTexts(umbrella).contains("[待领]"));

        umbrella.findViewById(R.id.downBtn).performClick();
        waitForToast("已领取成功！");
        // The row is looked up again instead of reusing umbrella, because the check must read the
        // list as it is redrawn after the close.
        assertTrue(shownTexts(row(found, "黑色折叠雨伞")).contains("[已领]"));
        assertEquals("已经领取", ((TextView) row(found, "黑色折叠雨伞").findViewById(R.id.downBtn)).getText().toString());
        // The backend row is found by its title column, and Lp_IsClose must read "1" once the
        // close succeeds.
        assertEquals("1", stored("lost_found", "Lp_Title", "黑色折叠雨伞").get("Lp_IsClose").getAsString());

        // The delete is started from the lost list, and its effect is checked in two places: the
        // row leaves the list, and Lt_IsDelete becomes "1" in the store.
        row(lost, "遗失白色无线耳机").findViewById(R.id.delBtn).performClick();
        waitForToast("删除成功！");
        assertFalse(rowTexts(lost).toString().contains("遗失白色无线耳机"));
        assertEquals("1", stored("lost_things", "Lt_Title", "遗失白色无线耳机").get("Lt_IsDelete").getAsString());
    }
}
