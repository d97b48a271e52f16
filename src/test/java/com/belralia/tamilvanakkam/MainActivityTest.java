/*
 * Checks MainActivity's shell: three tabs with Latest selected and its first page shown, the More
 * tab's four rows and where each leads, and leaving through ActivityClose on back. Fragments swap
 * inside R.id.container, so shownFragment reads whichever is current at the moment of the call.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.belralia.tamilvanakkam.fragment.FavFragment;
import com.belralia.tamilvanakkam.fragment.MoreFragment;
import com.belralia.tamilvanakkam.fragment.TopFavFragment;
import com.belralia.tamilvanakkam.fragment.TopSharedFragment;
import com.example.util.policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void opensWithTabsAndLatestFirstPage() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText().toString());
        assertTrue(tabs.getTabAt(0).isSelected());
        final RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // At least ten rows are enough to go on, but the ids shown must be exactly 101 to 110 in
        // order.
        waitFor(() -> grid.getAdapter().getItemCount() >= 10);
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "109", "110"),
                shownIds(activity, grid));
    }

    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void moreItemsOpenTheirScreensAndBackReturnsToTheList() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        waitFor(() -> shownFragment(activity) instanceof MoreFragment);
        // The first three More rows put these fragments into the container, in this order. Back
        // returns to MoreFragment, so the list is looked up again on each pass because it is a new
        // view.
        Class<?>[] opened = {TopSharedFragment.class, TopFavFragment.class, FavFragment.class};
        for (int i = 0; i < opened.length; i++) {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(4, list.getAdapter().getItemCount());
            tapRow(list, i);
            assertEquals(opened[i], shownFragment(activity).getClass());
            activity.onBackPressed();
            waitFor(() -> shownFragment(activity) instanceof MoreFragment);
        }
        // The fourth row, index 3, opens the policy activity with PAGE_ID 1 instead of a fragment.
        tapRow((RecyclerView) activity.findViewById(R.id.recyclerView), 3);
        Intent about = nextStarted(activity);
        assertEquals(policy.class.getName(), about.getComponent().getClassName());
        assertEquals(1, about.getIntExtra("PAGE_ID", 0));
    }

    @Test
    public void backOnTopLevelStartsActivityCloseWhichFinishesByItself() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Back on the top level starts ActivityClose and finishes MainActivity in the same step.
        activity.onBackPressed();
        assertEquals(ActivityClose.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // ActivityClose is built separately and finishes with no input.
        ActivityClose close = Robolectric.setupActivity(ActivityClose.class);
        waitFor(close::isFinishing);
    }
}
