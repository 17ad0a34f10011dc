/*
 * Exercises the flea market screen, which is started directly with an intent carrying only
 * KEY_FROM 22 and built through Robolectric's setup. The browsing test checks the newest-first
 * first page of ten rows, the sort menu, dragging to load a second page, the category filter, and
 * an item's page. The selling test walks through the form's checks, picks a photo, reads the
 * stored item, and then returns a result so that the market list reloads. Here the list is read
 * from the activity itself, not from a fragment.
 */
package com.alneren.wisdomtourbusiness.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the flea market (CommonFirstActivity 22). Nothing in the app opens it, so it is started as its
 * code reads it: KEY_FROM 22 and nothing else.
 */
public class FleaMarketTest extends CommunityTestBase {

    private static CommonFirstActivity market() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonFirstActivity.class).putExtra("KEY_FROM", 22);
        return Robolectric.buildActivity(CommonFirstActivity.class, start).setup().get();
    }

    /**
     * The market has a single pull-to-refresh list, so it is looked up directly by
     * pull_refresh_list rather than through a fragment type.
     */
    private static ListView items(Activity market) {
        return ((PullToRefreshListView) market.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The index of the row with this text, in the list's order. */
    private static int at(List<String> rows, String text) {
        // A linear scan by substring that returns the first match; a -1 for an absent text makes
        // the ordering checks below fail rather than throw.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static int price(View row) {
        // Drops the first character, the currency sign, and parses the rest as a whole number; for
        // example, "￥45" gives 45. Any other text makes parseInt throw NumberFormatException.
        return Integer.parseInt(((TextView) row.findViewById(R.id.item_nowprice)).getText().toString().substring(1));
    }

    @Test
    public void browsesFiltersAndOpensItems() {
        CommonFirstActivity market = market();
        ListView items = items(market);
        waitFor(() -> rows(items).size() > 0);
        List<String> newest = rowTexts(items);
        assertEquals(10, newest.size()); // one page
        // Requiring 蓝牙音箱 to be present first keeps a -1 from passing the ordering comparisons; the
        // newest items come first.
        assertTrue(at(newest, "蓝牙音箱") >= 0 && at(newest, "蓝牙音箱") < at(newest, "二手山地自行车") && at(newest, "二手山地自行车") < at(newest, "高等数学"));
        assertEquals(-1, at(newest, "羽毛球拍一对")); // taken down by its seller

        ViewGroup filters = (ViewGroup) market.findViewById(R.id.title_lay);
        // title_lay's second child opens the sort menu, and choice 1 sorts by descending price;
        // the wait needs ten rows in an order different from the newest-first page.
        filters.getChildAt(1).performClick();
        choose(1); // 价格由高到低
        waitFor(() -> rows(items).size() == 10 && !rowTexts(items).equals(newest));
        // The drag brings the end of the list into view; more than ten rows means a second page
        // was appended, and the loop then checks that price never rises across both pages.
        dragToEnd(items); // the next page follows
        waitFor(() -> rows(items).size() > 10);
        List<View> byPrice = rows(items);
        for (int i = 1; i < byPrice.size(); i++) {
            assertTrue(price(byPrice.get(i - 1)) >= price(byPrice.get(i)));
        }

        // The first child opens the category menu; a new category reloads from page one, so only
        // the single matching book remains.
        filters.getChildAt(0).performClick();
        choose(0); // 图书教材, from its first page
        waitFor(() -> rows(items).size() == 1);
        assertTrue(shownTexts(rows(items).get(0)).contains("[高等数学（第七版）上下册]"));

        tapRow(items, "高等数学");
        CommonSecondActivity detail = follow(CommonSecondActivity.class);
        // The item's page loads asynchronously, so the wait uses its purchase price before the
        // current price, view count and seller are checked.
        waitFor(() -> shownTexts(detail.getWindow().getDecorView()).contains("买入价格：￥68"));
        String shown = shownTexts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[￥20]") && shown.contains("已浏览次数：16") && shown.contains("赵敏"));
    }

    @Test
    public void sellsAnItemWithAPhoto() throws Exception {
        login("S2002", "123456");
        CommonFirstActivity market = market();
        waitFor(() -> rows(items(market)).size() > 0);
        market.findViewById(R.id.Right_tv).performClick();
        CommonThirdActivity sell = follow(CommonThirdActivity.class);
        type(sell, R.id.title_ed, "九成新电饭煲");
        type(sell, R.id.intruduce_ed, "三升容量，宿舍可用");
        // Submitting with only a title and description is refused at once with a toast asking for
        // the item type, before any request is made.
        sell.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择商品类型", ShadowToast.getTextOfLatestToast());

        sell.findViewById(R.id.selected_type_tv).performClick();
        choose(2); // 生活用品
        assertEquals("生活用品", ((TextView) sell.findViewById(R.id.selected_type_tv)).getText().toString());
        type(sell, R.id.original_price_ed, "129");
        type(sell, R.id.heart_price_ed, "45.5");
        type(sell, R.id.mytel_ed, "13900000002");
        // A price of 45.5 is rejected because prices must be whole yuan, and the form stays open.
        sell.findViewById(R.id.submitBtn).performClick(); // no photo yet: the item goes without one
        waitForToast("价格请填写整数（元）");
        assertFalse(sell.isFinishing());

        type(sell, R.id.heart_price_ed, "45");
        pickPhoto(sell);
        // With a whole price and a photo, the submission finishes the form, and the stored
        // Fmi_image holds an http URL rather than a local path.
        sell.findViewById(R.id.submitBtn).performClick();
        waitFor(sell::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("flea_market", "Fmi_Title", "九成新电饭煲").get("Fmi_image").getAsString().startsWith("http"));

        // Returning RESULT_OK to the market makes it reload; the new row shows the current price
        // and then the original price.
        shadowOf(market).receiveResult(sell.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> rowTexts(items(market)).toString().contains("九成新电饭煲"));
        assertTrue(shownTexts(row(items(market), "九成新电饭煲")).contains("[￥45][￥129]"));
    }
}
