/*
 * Checks the staff payment-status screens reached from the student-affairs tile. The screen that
 * opens depends on the user's power: the school-wide term view, the class view for a class
 * teacher, or a refusal toast. status() taps the entry and lets the permission call finish, and
 * text() reads a TextView by id. The principal's test drills from the school totals into a
 * department and then a class, matching counts and amounts computed from the fee records. The
 * other tests cover switching classes, the class search and the search list recycling a row view.
 */
package com.alneren.wisdomtourbusiness.fees;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.ClassPayConditionAct;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.DepartmentConditionAct;
import com.alneren.wisdomtourbusiness.activitys.Search_PayConditionAct;
import com.alneren.wisdomtourbusiness.activitys.TermPayConditionAct;
import com.alneren.wisdomtourbusiness.news.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment status for staff (学工信息 → 缴费情况), computed from the fee records, by power. */
public class PaymentStatusTest extends ScreenTest {

    @Test
    public void principalGoesFromTheSchoolToADepartmentToAClass() {
        login("H0001", "123456");
        CommonFirstActivity affairs = status();
        TermPayConditionAct term = follow(TermPayConditionAct.class);
        // The school-wide figure in num1 appears once the totals load, so the test waits on it
        // before reading the other fields.
        waitFor(() -> "6人/3人".equals(text(term, R.id.num1)));
        assertEquals("2026-2027学年第一学期", text(term, R.id.time_tv));
        // The department names are read in the fixed slot order name1 to name4, so the order in
        // which the screen fills the slots is part of the check.
        assertEquals("[信息工程系, 机电工程系, 经济管理系, 旅游管理系]", java.util.Arrays.asList(text(term, R.id.name1), text(term, R.id.name2),
                text(term, R.id.name3), text(term, R.id.name4)).toString());
        assertEquals("[3人/1人, 3人/0人, 2人/1人]", java.util.Arrays.asList(text(term, R.id.num2), text(term, R.id.num3), text(term, R.id.num4)).toString());
        assertEquals("应缴：97800.00元", text(term, R.id.mustpay));
        assertEquals("实缴：62300.00元", text(term, R.id.paid));

        // door_tab1 opens the department in the first slot, which the title of the next screen
        // confirms.
        term.findViewById(R.id.door_tab1).performClick();
        DepartmentConditionAct dept = follow(DepartmentConditionAct.class);
        assertTrue(shownTexts(dept).contains("[信息工程系各班级缴费情况]"));
        ListView classes = dept.findViewById(R.id.listview);
        // The class list loads after the department screen opens, so the test waits for a known
        // class before checking the others.
        waitFor(() -> rows(classes).contains("[计算机2301]"));
        assertTrue(rows(classes).contains("[计算机2302]") && rows(classes).contains("[软件2401]") && rows(classes).contains("[未缴费2人]"));
        assertEquals("应缴：42600.00元", text(dept, R.id.mustpay));
        tap(classes, "计算机2301");
        ClassPayConditionAct cls = follow(ClassPayConditionAct.class);
        ListView unpaid = cls.findViewById(R.id.listview);
        waitFor(() -> rows(unpaid).contains("[李华]"));
        // rows() joins the header and each student row into one bracketed string. The exact text
        // therefore fixes the order of fields and shows that this class lists a single unpaid
        // student.
        assertEquals("[信息工程系  计算机2301班级][应缴：21300.00元][实缴：7100.00元][S2001][李华][23010103][陈静]", rows(unpaid));
    }

    @Test
    public void classTeacherSeesTheUnpaidOfEachOfHisClasses() {
        login("T1001", "123456");
        status();
        ClassPayConditionAct cls = follow(ClassPayConditionAct.class);
        ListView unpaid = cls.findViewById(R.id.listview);
        waitFor(() -> rows(unpaid).contains("[陈静]"));
        assertEquals("2026-2027学年第一学期", text(cls, R.id.time_tv));
        // Tapping another class in the grid reloads the same list in place instead of opening a
        // new screen. The previous class's student must then disappear.
        click(cls.findViewById(R.id.gridview), "计算机2302");
        waitFor(() -> rows(unpaid).contains("[刘洋]"));
        assertTrue(rows(unpaid).contains("[信息工程系  计算机2302班级]"));
        assertFalse(rows(unpaid).contains("[陈静]"));
    }

    @Test
    public void searchFindsAClassAndOthersAreRefused() {
        login("H0001", "123456");
        status();
        TermPayConditionAct term = follow(TermPayConditionAct.class);
        waitFor(() -> "6人/3人".equals(text(term, R.id.num1)));
        term.findViewById(R.id.layout_search).performClick();
        Search_PayConditionAct search = follow(Search_PayConditionAct.class);
        search.findViewById(R.id.search).performClick();
        // An empty query is refused with a toast, and no search is sent.
        assertEquals("查询内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed_seach)).setText("机电");
        search.findViewById(R.id.search).performClick();
        ListView found = search.findViewById(R.id.listview);
        waitFor(() -> rows(found).contains("[机电2302]"));
        tap(found, "机电2301");
        ClassPayConditionAct cls = follow(ClassPayConditionAct.class);
        // The search list stays on the search screen after the tap, so the test can search again
        // below.
        waitFor(() -> rows(cls.findViewById(R.id.listview)).contains("[吴婷]"));
        // seven classes: the last row, drawn on the view of a full row as the list recycles it, shows only its own
        ((EditText) search.findViewById(R.id.ed_seach)).setText("23");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> rows(found).contains("[旅游2301]"));
        // A row built fresh for position 0 is passed back as the recycled view for position 2. The
        // result must show only position 2's own text, with nothing left over from the fuller row.
        View full = found.getAdapter().getView(0, null, found);
        assertEquals("[旅游2301]", shownTexts(found.getAdapter().getView(2, full, found)));

        login("M3001", "123456");
        // The same test logs in as a user without the power. The entry then only shows a toast and
        // starts nothing.
        CommonFirstActivity affairs = status();
        waitForToast("您没有权限查询！");
        assertNull(shadowOf(affairs).getNextStartedActivity());
    }

    /** 学工信息 → 缴费情况 (staff), which asks for the user's power. */
    private static CommonFirstActivity status() {
        CommonFirstActivity affairs = openTile("学工信息", CommonFirstActivity.class);
        click(affairs.getWindow().getDecorView(), "缴费情况");
        // settle() lets the power request return, so callers can either follow the screen it
        // started or read the refusal toast.
        settle();
        return affairs;
    }

    /**
     * The cast fails at once if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
