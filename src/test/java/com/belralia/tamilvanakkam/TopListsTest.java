package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopListsTest extends AppTestBase {

    /** Opens the More item at this position and waits for its first page. */
    private RecyclerView openMoreItem(MainActivity activity, int position) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        tapRow((RecyclerView) activity.findViewById(R.id.recyclerView), position);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    private static List<String> firstThree(MainActivity activity, RecyclerView grid) {
        return shownIds(activity, grid).subList(0, 3);
    }

    private static void filter(MainActivity activity, RecyclerView grid, int button, int items) throws Exception {
        activity.findViewById(button).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == items);
    }

    @Test
    public void topSharedOrdersByShares() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = openMoreItem(activity, 0);
        assertEquals(Arrays.asList("117", "112", "114"), firstThree(activity, grid));
        filter(activity, grid, R.id.fab_week, 7);
        assertEquals(Arrays.asList("105", "101", "107", "103", "106", "102", "104"), shownIds(activity, grid));
        filter(activity, grid, R.id.fab_all, 10);
        assertEquals(Arrays.asList("117", "112", "123"), firstThree(activity, grid));
    }

    @Test
    public void topFavouritesOrdersByLikes() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = openMoreItem(activity, 1);
        assertEquals(Arrays.asList("104", "110", "107"), firstThree(activity, grid));
        filter(activity, grid, R.id.fab_all, 10);
        assertEquals(Arrays.asList("104", "127", "128"), firstThree(activity, grid));
        filter(activity, grid, R.id.fab_week, 7);
        assertEquals(Arrays.asList("104", "107", "103", "101", "102", "106", "105"), shownIds(activity, grid));
        filter(activity, grid, R.id.fab_month, 10);
        assertEquals(Arrays.asList("104", "110", "107"), firstThree(activity, grid));
    }
}
