/*
 * Checks two campus-information screens through the app's own activities: the building photo
 * pages, and the yellow pages with department and service numbers. Each test opens a home tile and
 * digs into the pager's page fragments through MyFragmentPagerAdapter. It drives them with taps
 * and asserts on the shown texts, in the bracketed form shownTexts returns. It also asserts on the
 * Intent the screen starts when a number is tapped. Asynchronous loads are awaited with waitFor,
 * and settle is called after a tab change so the pager has moved before its state is read.
 */
package com.alneren.wisdomtourbusiness.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonFirstActivity;
import com.alneren.wisdomtourbusiness.controls.adapters.MyFragmentPagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beautiful-campus photo pages and the yellow pages. */
public class CampusInfoTest extends ScreenTest {

    @Test
    public void beautifulCampusShowsEachBuildingsPhotos() {
        CommonFirstActivity photos = openTile("美丽校园", CommonFirstActivity.class);
        assertTrue(shownTexts(photos).contains("[美丽校园]"));
        ViewPager pager = photos.findViewById(R.id.pager);
        // The page's view is read through the adapter's fragment, so this relies on the first page
        // having been created when the screen opened.
        View first = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Three children in the sliding view means three photos for the first building, which
        // matches the "1/3" counter.
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.mojitutourial_sliding_view)).getChildCount());
        assertTrue(shownTexts(first).contains("[1/3]"));
        // the system re-creates the pages (a rotation, say): each keeps its photos
        assertTrue(shownTexts(recreated(photos)).contains("[1/3]"));
        // The tab is found by its shown text anywhere in the window. The pager only changes page
        // after settle.
        click(photos.getWindow().getDecorView(), "生活区");
        settle();
        // Index 4 is the fifth page, and the fifth tab view is the one marked selected.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(photos.findViewById(R.id.tab5).isSelected());
    }

    @Test
    public void yellowPagesDialADepartmentAndAServiceNumber() {
        CommonFirstActivity pages = openTile("校园黄页", CommonFirstActivity.class);
        ViewPager pager = pages.findViewById(R.id.pager);
        // The departments page is an ExpandableListView, so its groups are departments and its
        // children are their numbers.
        ExpandableListView depts = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.list);
        // the first department opens with its numbers
        waitFor(() -> shownTexts(depts).contains("[0519-86001002]"));
        assertEquals(5, depts.getExpandableListAdapter().getGroupCount());
        // Group 1 is the second department. The next assertion shows that opening it closes the
        // first, so only one group is expanded at a time.
        tap(depts, ExpandableListView.getPackedPositionForGroup(1));
        waitFor(() -> shownTexts(depts).contains("[考务科]"));
        assertTrue(depts.isGroupExpanded(1) && !depts.isGroupExpanded(0));
        // Child 1 of group 1 is the second number of the second department. The tap must start a
        // call Intent, which is checked below.
        tap(depts, ExpandableListView.getPackedPositionForChild(1, 1));
        // Robolectric records started activities instead of launching them, so the dial Intent is
        // taken from that queue.
        Intent dial = shadowOf(pages).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0519-86001102", dial.getDataString());

        // The service-number page is reached through its tab text. It is a pull-to-refresh list
        // rather than an expandable one.
        click(pages.getWindow().getDecorView(), "服务电话");
        settle();
        ListView services = ((PullToRefreshListView) ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The count is one more than the three numbers because the pull-to-refresh list adds a
        // header row to its ListView.
        waitFor(() -> services.getAdapter().getCount() == 1 + 3);
        // Position 1 is the first number, just after the header at 0.
        services.performItemClick(null, 1, 0);
        assertEquals("tel:0519-86001601", shadowOf(pages).getNextStartedActivity().getDataString());
    }

    /**
     * performItemClick takes a flat position, which counts every visible group and child row.
     * getFlatListPosition converts the packed group/child value, so a child is reachable only once
     * its group is expanded.
     */
    private static void tap(ExpandableListView list, long packedPosition) {
        list.performItemClick(null, list.getFlatListPosition(packedPosition), 0);
    }
}
