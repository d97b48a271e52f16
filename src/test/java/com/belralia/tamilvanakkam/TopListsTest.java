/*
 * Opens the first two More items in MainActivity (top shared at 0, top favourites at 1) and checks
 * which ids are shown, and in what order, after each filter button and each scroll that pages. It
 * also covers three timing cases: a filter tapped while page 2 is still pending, a reload after a
 * filter tried offline, and a failed answer that arrives after back was pressed. openMoreItem
 * brings each test to a grid whose first page has arrived. filter and scrollToEnd click or scroll
 * and then wait for an exact item count. The timing tests collect requests in a list and run them
 * by hand in a chosen order.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopListsTest extends AppTestBase {

    /** Opens the More item at this position and waits for its first page. */
    private RecyclerView openMoreItem(MainActivity activity, int position) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab 2 is selected first, and the list is tapped only once waitFor finds it. The position
        // picks the More item.
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        tapRow((RecyclerView) activity.findViewById(R.id.recyclerView), position);
        // The list is looked up again after the tap, so grid is whatever view holds this id once
        // the item has opened.
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    private static List<String> firstThree(MainActivity activity, RecyclerView grid) {
        // subList(0, 3) throws if fewer than three rows are shown.
        return shownIds(activity, grid).subList(0, 3);
    }

    /**
     * The wait's condition is an exact count, so a filter that adds to the old rows instead of
     * replacing them does not meet it.
     */
    private static void filter(MainActivity activity, RecyclerView grid, int button, int items) throws Exception {
        activity.findViewById(button).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == items);
    }

    /**
     * The full expected order for the week filter, seven items each. It is ordered by shares for
     * top shared and by likes for top favourites. The looping tests pick one list by position.
     */
    private static final List<String> WEEK_BY_SHARES = Arrays.asList("105", "101", "107", "103", "106", "102", "104");
    private static final List<String> WEEK_BY_LIKES = Arrays.asList("104", "107", "103", "101", "102", "106", "105");

    private static void scrollToEnd(RecyclerView grid, int items) throws Exception {
        // Reaching the last row is expected to load one more page. The calls below therefore wait
        // for 20 and then 30 rows.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> grid.getAdapter().getItemCount() == items);
    }

    @Test
    public void aFilterWhilePage2IsLoadingStartsOver() throws Exception {
        // Each pass builds a fresh activity for one More item. It resets the paused AsyncTask
        // state at the end, so the next pass does not see tasks left by this one.
        for (int position = 0; position < 2; position++) {
            List<String> week = position == 0 ? WEEK_BY_SHARES : WEEK_BY_LIKES;
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            RecyclerView grid = openMoreItem(activity, position);
            // Requests made from here are collected in asked and run by hand below. Scrolling to
            // row 9 adds the page-2 request first, and the week click adds the second request.
            List<Runnable> asked = holdRequests();
            grid.scrollToPosition(9);
            waitFor(() -> asked.size() == 1);
            activity.findViewById(R.id.fab_week).performClick();
            // Scrolling before the week's page arrives binds no row of the cleared list.
            grid.scrollBy(0, -3000);
            // The stale page-2 request runs before the week request. The list must still end as
            // exactly the seven week items, in order.
            asked.get(0).run();
            asked.get(1).run();
            waitFor(() -> grid.getAdapter().getItemCount() == 7);
            assertEquals(week, shownIds(activity, grid));
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void reloadAfterAnOfflineFilterShowsOnlyThatFilter() throws Exception {
        for (int position = 0; position < 2; position++) {
            List<String> week = position == 0 ? WEEK_BY_SHARES : WEEK_BY_LIKES;
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            RecyclerView grid = openMoreItem(activity, position);
            networkOff();
            // With the network off, the week filter must show ReloadHolder instead of a list.
            activity.findViewById(R.id.fab_week).performClick();
            assertTrue(shown(activity.findViewById(R.id.ReloadHolder)));
            networkOn();
            activity.findViewById(R.id.ReloadHolder).performClick();
            waitFor(() -> !shown(activity.findViewById(R.id.Loading_dialog)));
            // After the reload the list must equal the week list exactly, with no rows from the
            // earlier all-time page mixed in.
            assertEquals(week, shownIds(activity, grid));
        }
    }

    @Test
    public void aFailedAnswerAfterBackIsDropped() throws Exception {
        for (int position = 0; position < 2; position++) {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            openMoreItem(activity, position);
            // With the server stopped, the held week request can only fail. Back is pressed before
            // that failure is run, and no toast may appear.
            server.stop();
            List<Runnable> asked = holdRequests();
            activity.findViewById(R.id.fab_week).performClick();
            activity.onBackPressed();
            // fab_week leaving the view tree marks that the list screen has closed.
            waitFor(() -> activity.findViewById(R.id.fab_week) == null);
            asked.get(0).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getTextOfLatestToast());
            ShadowPausedAsyncTask.reset();
            // The server is brought back for the next pass.
            restartServer();
        }
    }

    @Test
    public void pagesCountFromOneAgainAfterAFilter() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Filtering to all time twice must each time give 10, then 20, then 30 rows. If the page
        // number carried over from before the second filter, the count would not start again at
        // 10.
        RecyclerView grid = openMoreItem(activity, 1);
        filter(activity, grid, R.id.fab_all, 10);
        scrollToEnd(grid, 20);
        scrollToEnd(grid, 30);
        filter(activity, grid, R.id.fab_all, 10);
        scrollToEnd(grid, 20);
        scrollToEnd(grid, 30);
    }

    @Test
    public void topSharedOrdersByShares() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = openMoreItem(activity, 0);
        // The opening list and the all-time filter agree on the first two ids but differ at the
        // third: 114 against 123.
        assertEquals(Arrays.asList("117", "112", "114"), firstThree(activity, grid));
        filter(activity, grid, R.id.fab_week, 7);
        assertEquals(WEEK_BY_SHARES, shownIds(activity, grid));
        filter(activity, grid, R.id.fab_all, 10);
        assertEquals(Arrays.asList("117", "112", "123"), firstThree(activity, grid));
    }

    @Test
    public void topFavouritesOrdersByLikes() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = openMoreItem(activity, 1);
        // The opening list and the month filter give the same first three ids, 104, 110 and 107.
        assertEquals(Arrays.asList("104", "110", "107"), firstThree(activity, grid));
        filter(activity, grid, R.id.fab_all, 10);
        assertEquals(Arrays.asList("104", "127", "128"), firstThree(activity, grid));
        filter(activity, grid, R.id.fab_week, 7);
        assertEquals(WEEK_BY_LIKES, shownIds(activity, grid));
        filter(activity, grid, R.id.fab_month, 10);
        assertEquals(Arrays.asList("104", "110", "107"), firstThree(activity, grid));
    }
}
