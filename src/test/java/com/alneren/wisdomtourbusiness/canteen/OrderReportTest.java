/*
 * Exercises the merchant's order reports: the period, day, month and year frames reached through
 * the order frame's report tab, plus two older screens that are started directly. Each frame hosts
 * child activities named one, two and three for the table, the charts and the diners. The tests
 * compare rendered row texts, chart data pulled from the views and the diner summaries. Month and
 * year figures depend on the run date, so those tests check that rows, totals and chart points
 * agree with each other instead of asserting fixed numbers.
 */
package com.alneren.wisdomtourbusiness.canteen;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.BigChartShowAct;
import com.alneren.wisdomtourbusiness.activitys.GuoDuAct;
import com.alneren.wisdomtourbusiness.activitys.OrderInfoList_FrameAg;
import com.alneren.wisdomtourbusiness.activitys.OrderReportAct;
import com.alneren.wisdomtourbusiness.activitys.OrderReportListAct;
import com.alneren.wisdomtourbusiness.activitys.Order_ClassAct;
import com.alneren.wisdomtourbusiness.activitys.Order_DayFrame;
import com.alneren.wisdomtourbusiness.activitys.Order_MonthFrame;
import com.alneren.wisdomtourbusiness.activitys.Order_TimeFrame;
import com.alneren.wisdomtourbusiness.activitys.Order_TimeFrame2;
import com.alneren.wisdomtourbusiness.activitys.Order_Time_ClassAct;
import com.alneren.wisdomtourbusiness.activitys.Order_YearFrame;
import com.alneren.wisdomtourbusiness.activitys.Time_OrderReport_DetailsAct;
import com.github.mikephil.charting.data.PieData;
import com.mdx.mobile.Frame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's order reports. The stand-in computes them from the orders it holds; the
 * seed's orders of today are 9 portions for 80.50 (7 students, 2 teachers), yesterday's 6 for 64.00.
 */
public class OrderReportTest extends CanteenTestBase {

    @Test
    public void periodReportTableDinersAndClasses() {
        Order_TimeFrame2 period = openReport(R.id.door_tab1, Order_TimeFrame2.class);
        Activity statistic = child(period, "one");
        ListView table = statistic.findViewById(R.id.listview);
        // Nine rows are the header, seven dishes and the totals row. Row 8 sums today's portions
        // and amounts.
        waitFor(() -> rows(table).size() == 9);
        assertEquals("[【早点】豆浆油条][2][8.00][详情]", rows(table).get(1));
        assertEquals("[合计][9][80.5]", rows(table).get(8));
        row(table, 1).findViewById(R.id.bt_details).performClick();
        settle();
        Time_OrderReport_DetailsAct dish = follow(Time_OrderReport_DetailsAct.class);
        // The detail screen splits a dish's figures by meal, so the row's 2 portions for 8.00 all
        // appear as breakfast, with no lunch portions.
        assertTrue(shownTexts(dish.getWindow().getDecorView()).contains("[【早点】豆浆油条][早餐份数：][2][早餐金额：][8.00][午餐份数：][0]"));

        period.findViewById(R.id.radiobtn2).performClick();
        Activity charts = child(period, "two");
        charts.findViewById(R.id.radiobtn2).performClick();
        // The pie keeps its data in a private field, read here by reflection. Entry 1 holds 0, so
        // a dish with no breakfast orders still has a zero slice on the breakfast pie.
        PieData breakfast = ReflectionHelpers.getField(charts.findViewById(R.id.controll_pie1), "data");
        assertEquals("豆浆油条", breakfast.getXVals().get(0));
        assertEquals(2f, breakfast.getDataSet().getYVals().get(0).getVal(), 0.001f);
        assertEquals(0f, breakfast.getDataSet().getYVals().get(1).getVal(), 0.001f);

        period.findViewById(R.id.radiobtn3).performClick();
        Activity diners = child(period, "three");
        // The totals, 9 diners for 80.5, match the table. The breakfast part, 3 for 11.5, matches
        // the older meal screen's breakfast total below.
        assertTrue(shownTexts(diners.getWindow().getDecorView()).contains("[总人数：][9][总金额：][80.5][早餐人数：][3][早餐金额：][11.5][午餐人数：][4]"));
        diners.findViewById(R.id.radiobtn3).performClick();
        // radiobtn3 narrows the view to students: 7 for 55.50, split by department 3 + 2 + 2 = 7.
        assertTrue(shownTexts(diners.getWindow().getDecorView()).contains("[总人数：][7][总金额：][55.50]"));
        assertTrue(shownTexts(diners.getWindow().getDecorView()).contains("[信息工程系][3人][机电工程系][2人][经济管理系][2人]"));
        diners.findViewById(R.id.door_tab1).performClick();
        Order_Time_ClassAct classes = follow(Order_Time_ClassAct.class);
        ListView list = classes.findViewById(R.id.listview);
        waitFor(() -> rows(list).size() == 4);
        // The first department has two classes. With the header and the totals that makes four
        // rows, and its 3 portions equal the department's 3 students.
        assertEquals("[计算机2101班][2][16.00][详情]", rows(list).get(1));
        assertEquals("[合计][3][27.0]", rows(list).get(3));
        row(list, 1).findViewById(R.id.bt_details).performClick();
        settle();
        Time_OrderReport_DetailsAct klass = follow(Time_OrderReport_DetailsAct.class);
        // The class's 2 portions are 1 breakfast at 4.00 and 1 lunch at 12.00, which add up to the
        // row's 16.00.
        assertTrue(shownTexts(klass.getWindow().getDecorView()).contains("[计算机2101班][早餐份数：][1][早餐金额：][4.00][午餐份数：][1][午餐金额：][12.00]"));

        // from three days ago: today's 9 portions, yesterday's 6, then 4 and 3
        pickDate(period, R.id.clic_layout1, LocalDate.now().minusDays(3));
        // The last row is the totals row whatever the number of dish rows, so it is read by index
        // size - 1.
        waitFor(() -> "[合计][22][205.0]".equals(rows(table).get(rows(table).size() - 1)));
        // Four days back lies before the chosen start, so the end date is refused and enddate
        // keeps today.
        pickDate(period, R.id.clic_layout2, LocalDate.now().minusDays(4));
        assertEquals("日期有误", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().toString(), ((TextView) period.findViewById(R.id.enddate)).getText().toString());
    }

    @Test
    public void dayReportOfTodayAndYesterday() {
        Order_DayFrame day = openReport(R.id.door_tab2, Order_DayFrame.class);
        ListView table = child(day, "one").findViewById(R.id.listview);
        waitFor(() -> rows(table).size() == 9);
        // The day report opens on today, giving the same totals as the period report's default
        // range.
        assertEquals("[合计][9][80.5]", rows(table).get(8));
        day.findViewById(R.id.radiobtn2).performClick();
        settle();
        PieData amounts = ReflectionHelpers.getField(child(day, "two").findViewById(R.id.controll_pie2), "data");
        assertEquals(Arrays.asList("豆浆油条", "红烧排骨饭", "鸡蛋灌饼", "宫保鸡丁饭", "番茄牛腩面", "麻辣香锅", "三鲜水饺"), amounts.getXVals());
        // Entry 1 is 红烧排骨饭: 2 portions at 12.00 make 24.
        assertEquals(24f, amounts.getDataSet().getYVals().get(1).getVal(), 0.001f);

        day.findViewById(R.id.radiobtn3).performClick();
        settle();
        Activity diners = child(day, "three");
        // Students, 7 for 55.50, plus teachers, 2 for 25.00, give today's 9 for 80.50.
        assertTrue(shownTexts(diners.getWindow().getDecorView()).contains("[学生人数：][7][学生金额：][55.50][教师人数：][2][教师金额：][25.00]"));
        diners.findViewById(R.id.door_tab2).performClick();
        Order_ClassAct classes = follow(Order_ClassAct.class);
        ListView list = classes.findViewById(R.id.listview);
        waitFor(() -> rows(list).size() == 3);
        // door_tab2 opens the second department's classes: one class between the header and the
        // totals.
        assertEquals("[机电2101班][2][15.50]", rows(list).get(1));

        day.findViewById(R.id.left_arrow).performClick();
        // left_arrow steps back one day: the totals become yesterday's 6 for 64.0, and time_tv
        // shows yesterday's ISO date.
        waitFor(() -> "[合计][6][64.0]".equals(rows(table).get(rows(table).size() - 1)));
        assertEquals(LocalDate.now().minusDays(1).toString(), ((TextView) day.findViewById(R.id.time_tv)).getText().toString());

        // tomorrow has no orders yet: no department is shown, and tapping its place opens nothing
        day.findViewById(R.id.right_arrow).performClick();
        // The first right_arrow returns to today. It must be awaited before the second step so
        // that the 0 totals below are the next day's.
        waitFor(() -> "[合计][9][80.5]".equals(rows(table).get(rows(table).size() - 1)));
        day.findViewById(R.id.right_arrow).performClick();
        waitFor(() -> "[合计][0][0.0]".equals(rows(table).get(rows(table).size() - 1)));
        assertEquals("", ((TextView) diners.findViewById(R.id.name1)).getText().toString());
        diners.findViewById(R.id.door_tab1).performClick();
        // The check runs on the application's queue, so it catches an activity started by the
        // empty department slot from any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void monthAndYearReportsWithTheirCharts() {
        Order_MonthFrame month = openReport(R.id.door_tab3, Order_MonthFrame.class);
        ListView table = child(month, "one").findViewById(R.id.listview);
        waitFor(() -> rows(table).size() > 2);
        List<String> rows = rows(table);
        int portions = 0;
        for (String row : rows.subList(1, rows.size() - 1)) {
            // Splitting on "][" turns a row such as "[【早点】豆浆油条][2][8.00][详情]" into "[【早点】豆浆油条",
            // "2", "8.00" and "详情]". Index 1 is the portion count, summed over the rows between
            // the header and the totals.
            portions += Integer.parseInt(row.split("\\]\\[")[1]);
        }
        assertTrue(rows.get(rows.size() - 1).startsWith("[合计][" + portions + "]"));
        int ribs = dishRow(rows, "【套餐】红烧排骨饭");
        int ribsThisMonth = Integer.parseInt(rows.get(ribs).split("\\]\\[")[1]);
        month.findViewById(R.id.radiobtn2).performClick();
        settle();
        Activity charts = child(month, "two");
        List<Line> lines = ((LineChartView) charts.findViewById(R.id.lineChartView1)).getLineChartData().getLines();
        // The chart has one line per dish row, that is the rows minus the header and the totals,
        // and each line has one point per day of the current month.
        assertEquals(rows.size() - 2, lines.size());
        assertEquals(LocalDate.now().lengthOfMonth(), lines.get(0).getValues().size());
        // today's point: both of today's 红烧排骨饭
        assertEquals(2f, lines.get(ribs - 1).getValues().get(LocalDate.now().getDayOfMonth() - 1).getY(), 0.001f);
        charts.findViewById(R.id.bt_showbig).performClick();
        BigChartShowAct big = follow(BigChartShowAct.class);
        assertEquals(lines.size(), ((LineChartView) big.findViewById(R.id.lineChartView)).getLineChartData().getLines().size());
        assertTrue(shownTexts(big.getWindow().getDecorView()).contains("[【套餐】红烧排骨饭]"));
        month.findViewById(R.id.radiobtn3).performClick();
        settle();
        Activity diners = child(month, "three");
        diners.findViewById(R.id.door_tab1).performClick();
        Order_ClassAct classes = follow(Order_ClassAct.class);
        ListView list = classes.findViewById(R.id.listview);
        waitFor(() -> rows(list).size() > 2);
        assertEquals("信息工程系", ((TextView) classes.findViewById(R.id.title)).getText().toString());

        Frame.HANDLES.clear();
        Order_YearFrame year = openReport(R.id.door_tab4, Order_YearFrame.class);
        ListView yearTable = child(year, "one").findViewById(R.id.listview);
        waitFor(() -> rows(yearTable).size() > 2);
        int yearRibs = dishRow(rows(yearTable), "【套餐】红烧排骨饭");
        year.findViewById(R.id.radiobtn2).performClick();
        settle();
        Activity yearCharts = child(year, "two");
        yearCharts.findViewById(R.id.bt_showbig).performClick();
        BigChartShowAct yearBig = follow(BigChartShowAct.class);
        Line dish = ((LineChartView) yearBig.findViewById(R.id.lineChartView)).getLineChartData().getLines().get(yearRibs - 1);
        // The year line has 12 points. Its point at month value - 1 must equal the portion count
        // the month table showed for the same dish.
        assertEquals(12, dish.getValues().size());
        // this month's point of the year's line is the month report's figure
        assertEquals(ribsThisMonth, dish.getValues().get(LocalDate.now().getMonthValue() - 1).getY(), 0.001f);
        year.findViewById(R.id.radiobtn3).performClick();
        settle();
        assertTrue(shownTexts(child(year, "three").getWindow().getDecorView()).contains("[各系学生就餐人数][信息工程系]"));

        // the year's picker shows the year column alone
        year.findViewById(R.id.time_tv).performClick();
        // The year screen's time_tv opens a DatePickerDialog. Its columns are checked through
        // their platform ids.
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(View.GONE, pickerColumn(picker, "day").getVisibility());
        assertEquals(View.GONE, pickerColumn(picker, "month").getVisibility());
        assertEquals(View.VISIBLE, pickerColumn(picker, "year").getVisibility());
    }

    @Test
    public void olderScreensStartedDirectly() {
        Order_TimeFrame meal = Robolectric.buildActivity(Order_TimeFrame.class).setup().get();
        ListView table = child(meal, "one").findViewById(R.id.listview);
        // Started with no navigation, this screen defaults to lunch. Its five rows are the header,
        // three lunch dishes and the totals, 4 for 45.0.
        waitFor(() -> rows(table).size() == 5);
        assertEquals("时段报表", ((TextView) meal.findViewById(R.id.title)).getText().toString());
        assertEquals("午餐", ((TextView) meal.findViewById(R.id.dinnertype_tv)).getText().toString());
        assertEquals("[合计][4][45.0]", rows(table).get(4));
        meal.findViewById(R.id.dinnertype_tv).performClick();
        // text1 in the meal dialog picks breakfast. The table drops to two dishes, 3 for 11.5, the
        // same breakfast figures as the period report's diner view.
        ShadowDialog.getLatestDialog().findViewById(R.id.text1).performClick();
        waitFor(() -> rows(table).size() == 4);
        assertEquals("早餐", ((TextView) meal.findViewById(R.id.dinnertype_tv)).getText().toString());
        assertEquals("[合计][3][11.5]", rows(table).get(3));
        meal.findViewById(R.id.radiobtn2).performClick();
        settle();
        PieData pie = ReflectionHelpers.getField(child(meal, "two").findViewById(R.id.controll_pie1), "data");
        assertEquals(Arrays.asList("豆浆油条", "鸡蛋灌饼"), pie.getXVals());
        meal.findViewById(R.id.radiobtn3).performClick();
        settle();
        Activity diners = child(meal, "three");
        assertTrue(shownTexts(diners.getWindow().getDecorView()).contains("[学生人数：][3][学生金额：][11.50][教师人数：][0]"));
        // right_arrow2 steps the meal type forward from breakfast back to lunch.
        meal.findViewById(R.id.right_arrow2).performClick();
        assertEquals("午餐", ((TextView) meal.findViewById(R.id.dinnertype_tv)).getText().toString());

        OrderReportListAct demo = Robolectric.buildActivity(OrderReportListAct.class).setup().get();
        List<String> rows = rows((ListView) demo.findViewById(R.id.listview));
        // Five item rows plus the header and the totals rows.
        assertEquals(5 + 2, rows.size());
        assertEquals("[A03-沙拉套餐][3][33][详情]", rows.get(4));
    }

    /** The row of the table that shows the dish (row 0 is the header). */
    private static int dishRow(List<String> rows, String dish) {
        for (int i = 1; i < rows.size(); i++) {
            // Matching the bracketed first cell as a prefix means a dish whose name merely begins
            // with another dish's name is not taken for it.
            if (rows.get(i).startsWith("[" + dish + "]")) {
                return i;
            }
        }
        // A missing dish fails the test with the full row list in the message.
        throw new AssertionError(dish + " not in " + rows);
    }

    /** A column of the platform's spinner date picker, found by its platform id. */
    private static View pickerColumn(DatePicker picker, String name) {
        // The columns belong to the platform's picker layout, so their ids are looked up among the
        // system's "android" resources, not the app's R.
        return picker.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
    }

    private static <T extends Activity> T openReport(int tab, Class<T> type) {
        // Shared path into the reports: the choice screen's bt_2 opens the order frame. radiobtn3
        // then shows the report tab, hosted as child "tongji", whose given tab button starts the
        // requested report type.
        GuoDuAct choice = openCanteen("M3001", GuoDuAct.class);
        choice.findViewById(R.id.bt_2).performClick();
        OrderInfoList_FrameAg orders = follow(OrderInfoList_FrameAg.class);
        orders.findViewById(R.id.radiobtn3).performClick();
        assertEquals("订单报表", ((TextView) orders.findViewById(R.id.title)).getText().toString());
        OrderReportAct report = child(orders, "tongji");
        report.findViewById(tab).performClick();
        return follow(type);
    }
}
