/*
 * Drives the Latest tab, which MainActivity shows first, through paging, pull-to-refresh, tapping
 * rows, and the offline and server-error paths. Pages hold ten images each. The tests either wait
 * for the adapter count to reach a number, or hold outgoing requests with holdRequests so a view
 * state can be checked before the held Runnable releases the answer. launch sets the shared
 * activity and grid fields that every other helper reads, so it must run first.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LatestFragmentTest extends AppTestBase {

    private MainActivity activity;
    private RecyclerView grid;

    /**
     * A count of 0 skips the wait, for the offline and failure tests where no rows ever arrive.
     */
    private void launch(int expectedItems) throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        grid = activity.findViewById(R.id.recyclerView);
        if (expectedItems > 0) {
            waitFor(() -> grid.getAdapter().getItemCount() == expectedItems);
        }
    }

    /**
     * The last adapter position is where the next page is requested.
     */
    private void scrollToEnd() {
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Pulls to refresh, as the swipe gesture does. */
    private SwipeRefreshLayout refresh() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    @Test
    public void scrollToEndLoadsPage2AndPullToRefreshStartsOver() throws Exception {
        launch(10);
        scrollToEnd();
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // Index 10 is the first item of page 2, id 111, right after 101 to 110 from page 1.
        assertEquals("111", shownIds(activity, grid).get(10));

        // Scrolling before the refreshed page arrives binds no row of the cleared list.
        List<Runnable> asked = holdRequests();
        SwipeRefreshLayout swipe = refresh();
        // The 3000-pixel scroll happens while the list is cleared and the refreshed page is still
        // held.
        grid.scrollBy(0, 3000);
        asked.get(0).run();
        // The count falls back from 20 to 10 because refreshing starts again from page 1 instead
        // of keeping earlier pages.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // The refresh spinner stops once the refreshed page is bound.
        assertFalse(swipe.isRefreshing());
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "109", "110"),
                shownIds(activity, grid));
    }

    @Test
    public void tapOpensSlideImageActivityAtThatImage() throws Exception {
        launch(10);
        tapRow(grid, 3);
        Intent slide = nextStarted(activity);
        assertEquals(SlideImageActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(3, slide.getIntExtra("POSITION_ID", -1));
        // POSITION_ID is the tapped index, and the same index reaches the matching id, file name
        // and category in the arrays, which hold the whole list.
        assertEquals("104", slide.getStringArrayExtra("IMAGE_ARRAY_ID")[3]);
        assertEquals("morning_104.jpg", slide.getStringArrayExtra("IMAGE_ARRAY")[3]);
        assertEquals("1", slide.getStringArrayExtra("IMAGE_CATID")[3]);
    }

    @Test
    public void pagePastTheEndAddsNothing() throws Exception {
        launch(10);
        scrollToEnd();
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // Page 3's request is held until the loading row is seen, as a fast answer hides it at once.
        List<Runnable> asked = holdRequests();
        scrollToEnd();
        // The loading row is checked only after page 3 has been requested and while its answer is
        // still held.
        waitFor(() -> !asked.isEmpty());
        assertTrue(shown(view(R.id.loadItemsLayout_recyclerView)));
        asked.get(0).run();
        waitFor(() -> !shown(view(R.id.loadItemsLayout_recyclerView)));
        // Page 3 brings nothing: the count stays at 20, and neither the retry button nor the
        // reload view appears.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertFalse(shown(view(R.id.clickloadmore)));
        assertFalse(shown(view(R.id.ReloadHolder)));
    }

    @Test
    public void noNetworkShowsTheAlertAndTheReloadView() throws Exception {
        networkOff();
        launch(0);
        assertTrue(shown(view(R.id.ReloadHolder)));
        // Offline at launch, the grid is hidden behind the reload view and an alert with this
        // title is shown.
        assertFalse(shown(grid));
        assertEquals("Internet Connection Error",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Tapping reload while still offline only shows the no-network toast and keeps the reload
        // view.
        view(R.id.ReloadHolder).performClick();
        assertEquals(activity.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(view(R.id.ReloadHolder)));
    }

    @Test
    public void reloadAfterAnOfflineRefreshStartsOver() throws Exception {
        launch(10);
        networkOff();
        // A refresh while offline clears the grid and shows the reload view. Reloading once the
        // network is back shows the first page again: ten rows, not the earlier count.
        refresh();
        assertTrue(shown(view(R.id.ReloadHolder)));
        networkOn();
        view(R.id.ReloadHolder).performClick();
        waitFor(() -> !shown(view(R.id.Loading_dialog)));
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void aFailedAnswerAfterLeavingTheTabIsDropped() throws Exception {
        // With the server down and the request held, the failure comes back only after the tab has
        // changed. Idling the main looper runs any posted callbacks, and no toast shows the late
        // failure was ignored.
        server.stop();
        List<Runnable> asked = holdRequests();
        launch(0);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // A null lookup shows the Latest fragment's views have left the hierarchy.
        waitFor(() -> view(R.id.ReloadHolder) == null);
        asked.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorOnFirstPageOffersReload() throws Exception {
        server.stop();
        launch(0);
        waitFor(() -> shown(view(R.id.ReloadHolder)));
        // The server error ends in the error toast, with the loading dialog hidden and the reload
        // view offered.
        assertEquals(activity.getString(R.string.servererror), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(view(R.id.Loading_dialog)));
        restartServer();
        view(R.id.ReloadHolder).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertFalse(shown(view(R.id.ReloadHolder)));
    }

    @Test
    public void failedLoadMoreOffersARetryOfThatPage() throws Exception {
        launch(10);
        // Stopping the server after page 1 makes the page-2 request fail. The retry button appears
        // instead of the loading row, and tapping it after a restart brings the count to 20.
        server.stop();
        scrollToEnd();
        waitFor(() -> shown(view(R.id.clickloadmore)));
        assertFalse(shown(view(R.id.loadItemsLayout_recyclerView)));
        restartServer();
        view(R.id.clickloadmore).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertFalse(shown(view(R.id.clickloadmore)));
    }

    @Test
    public void loadMoreWithoutNetworkOffersARetry() throws Exception {
        launch(10);
        networkOff();
        scrollToEnd();
        waitFor(() -> shown(view(R.id.clickloadmore)));
        // Offline, loading more shows the no-network toast and the retry button, and adds nothing
        // to the ten rows.
        assertEquals(activity.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
        assertEquals(10, grid.getAdapter().getItemCount());
    }
}
