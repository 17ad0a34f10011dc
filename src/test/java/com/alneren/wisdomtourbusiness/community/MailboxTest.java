/*
 * Tests letters to the principal, opened from lay9 in the user center. A writing account gets
 * KEY_FROM 56, a list of its own letters and a form to write one. The principal's account gets 59
 * and two lists from HeaderTeacherPowerFragment, the first for waiting letters and the second for
 * answered ones. The first test reads and writes letters and then shows a refusal when the server
 * no longer knows the account. The second has the principal reply, sees the letter move from the
 * first list to the second, and then reads the reply as its writer.
 */
package com.alneren.wisdomtourbusiness.community;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.fragments.HeaderTeacherFragmentList;
import com.alneren.wisdomtourbusiness.fragments.HeaderTeacherPowerFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: letters to the principal (用户中心 → 校长信箱: CommonFirstActivity 56 for a writer, 59 for the principal). */
public class MailboxTest extends CommunityTestBase {

    @Test
    public void writesALetterAndReadsOwnLetters() throws Exception {
        userCenter("S2001").findViewById(R.id.lay9).performClick();
        CommonFirstActivity letters = follow(CommonFirstActivity.class);
        assertEquals(56, letters.getIntent().getIntExtra("KEY_FROM", 0));
        ListView mine = list(letters, HeaderTeacherFragmentList.class);
        waitFor(() -> rows(mine).size() > 0);
        // Own letters show their state, 待回复 while unanswered; another writer's letter must not
        // appear.
        assertTrue(shownTexts(row(mine, "关于延长图书馆开放时间的建议")).contains("[待回复]"));
        assertFalse(rowTexts(mine).toString().contains("希望食堂晚餐增加面食")); // someone else's

        tapRow(mine, "关于延长图书馆开放时间的建议");
        CommonSecondActivity letter = follow(CommonSecondActivity.class);
        EditText reply = (EditText) letter.findViewById(R.id.response_ed);
        // For the writer, the reply field shows a placeholder and is disabled until the principal
        // answers.
        assertEquals("待回复...", reply.getText().toString());
        assertFalse(reply.isEnabled());

        letters.findViewById(R.id.Right_tv).performClick();
        CommonSecondActivity write = follow(CommonSecondActivity.class);
        type(write, R.id.ed1, "建议增设共享单车停放点");
        write.findViewById(R.id.submitBtn).performClick();
        // A title alone is refused with a toast asking for the letter's content, and nothing is
        // sent.
        assertEquals("请输入信件内容", ShadowToast.getTextOfLatestToast());
        type(write, R.id.ed1_2, "宿舍区到教学区的单车经常无处停放。");
        type(write, R.id.ed2, "13900000001");
        write.findViewById(R.id.submitBtn).performClick();
        waitFor(write::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The contact number typed into ed2 is stored in Hm_Contactway.
        assertEquals("13900000001", stored("mailbox", "Hm_Title", "建议增设共享单车停放点").get("Hm_Contactway").getAsString());
        shadowOf(letters).receiveResult(write.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> rowTexts(mine).toString().contains("我说：建议增设共享单车停放点"));
        assertTrue(shownTexts(row(mine, "建议增设共享单车停放点")).contains("[待回复]"));

        // a letter the server refuses (it no longer knows the account) stays open with the reason
        JsonObject account = Backend.ensureStarted().row("users", "UserNo", "S2001");
        // The account row is deep-copied first; UserNo and Euid are then blanked on the row object
        // the backend returned, so the next submission is refused. The finally block copies every
        // saved key back, which restores the account even if an assertion fails.
        JsonObject kept = account.deepCopy();
        account.addProperty("UserNo", "");
        account.addProperty("Euid", "");
        try {
            letters.findViewById(R.id.Right_tv).performClick();
            CommonSecondActivity refused = follow(CommonSecondActivity.class);
            type(refused, R.id.ed1, "晚自习教室开放");
            type(refused, R.id.ed1_2, "希望周末也开放。");
            type(refused, R.id.ed2, "13900000001");
            refused.findViewById(R.id.submitBtn).performClick();
            // The refusal shows the server's reason as a toast, and the form stays open with the
            // letter.
            waitForToast("未登录，请重新登录！");
            assertFalse(refused.isFinishing());
        } finally {
            kept.entrySet().forEach(e -> account.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void principalAnswersALetterAndTheWriterReadsTheReply() throws Exception {
        userCenter("H0001").findViewById(R.id.lay9).performClick();
        CommonFirstActivity mailbox = follow(CommonFirstActivity.class);
        assertEquals(59, mailbox.getIntent().getIntExtra("KEY_FROM", 0));
        // The fragments come in the order they were added: index 0 is the waiting list and index 1
        // is the answered list, as the later assertions rely on.
        ListView waiting = lists(mailbox, HeaderTeacherPowerFragment.class).get(0);
        ListView answered = lists(mailbox, HeaderTeacherPowerFragment.class).get(1);
        waitFor(() -> rowTexts(waiting).toString().contains("希望食堂晚餐增加面食"));
        // the system re-creates the mailbox (a rotation, say): the tab keeps its filter
        ListView waitingAgain = lists(recreated(mailbox), HeaderTeacherPowerFragment.class).get(0);
        // The first list of the re-created mailbox still shows the waiting letter, so each tab
        // keeps its filter; the reply steps use the original instance.
        waitFor(() -> rowTexts(waitingAgain).toString().contains("希望食堂晚餐增加面食"));

        tapRow(waiting, "希望食堂晚餐增加面食");
        CommonSecondActivity answer = follow(CommonSecondActivity.class);
        assertTrue(shownTexts(answer.getWindow().getDecorView()).contains("联系方式：13900000002"));
        answer.findViewById(R.id.submitBtn).performClick();
        // An empty reply is refused with a toast before anything is sent.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        type(answer, R.id.response_ed, "已请后勤处把面食窗口延长到晚上八点。");
        answer.findViewById(R.id.submitBtn).performClick();
        // A successful reply sets RESULT_OK on the answer screen, and the stored Hm_StateName
        // holds the replier's name.
        waitForToast("回复成功");
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        assertEquals("王校长", stored("mailbox", "Hm_Title", "希望食堂晚餐增加面食").get("Hm_StateName").getAsString());
        // Passing the result to the mailbox reloads the waiting list, so the answered letter
        // leaves it.
        shadowOf(mailbox).receiveResult(answer.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> !rowTexts(waiting).toString().contains("希望食堂晚餐增加面食"));
        ((PullToRefreshBase<?>) answered.getParent()).setRefreshing(true); // the user pulls the other tab down
        // The answered list reloads only after the pull started on the line above, and then it
        // shows the letter.
        waitFor(() -> rowTexts(answered).toString().contains("希望食堂晚餐增加面食"));

        // the writer sees the answer
        userCenter("S2002").findViewById(R.id.lay9).performClick();
        CommonFirstActivity letters = follow(CommonFirstActivity.class);
        assertEquals(56, letters.getIntent().getIntExtra("KEY_FROM", 0));
        ListView mine = list(letters, HeaderTeacherFragmentList.class);
        // The writer's row shows the reply prefixed with 已回复：, and its page shows the reply text
        // with the submit button hidden.
        waitFor(() -> rowTexts(mine).toString().contains("已回复：已请后勤处把面食窗口延长到晚上八点。"));
        tapRow(mine, "希望食堂晚餐增加面食");
        CommonSecondActivity read = follow(CommonSecondActivity.class);
        assertEquals("已请后勤处把面食窗口延长到晚上八点。", ((EditText) read.findViewById(R.id.response_ed)).getText().toString());
        assertTrue(read.findViewById(R.id.submitBtn).getVisibility() != android.view.View.VISIBLE);
    }
}
