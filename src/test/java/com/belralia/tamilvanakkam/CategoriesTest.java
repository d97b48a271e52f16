/*
 * Exercises the category list on the main screen and the image screen of one category under
 * Robolectric. Each test either drives MainActivity to its second tab, taps a row and checks the
 * Intent it started, or builds ActivityImageCategories directly from an Intent with the same two
 * extras the list sends. The extra names "CATEGORYLIST_CIDD" and "CATEGORY_TITLE" must therefore
 * match on both sides. The id is read with a default of 0, so a missing extra fails the id
 * assertions instead of throwing.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends AppTestBase {

    /**
     * Selects tab index 1 and waits for the recycler view to exist and hold at least one bound
     * row, because the fragment and its list appear only after the tab switch. The id is looked up
     * anew on each check because the view is absent until the fragment attaches.
     */
    private RecyclerView openCategoriesTab(MainActivity activity) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * only ask for positions near the top of the list.
     */
    private static String rowTitle(RecyclerView list, int position) {
        TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
        return title.getText().toString();
    }

    @Test
    public void seededCategoriesOpenTheirImages() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = openCategoriesTab(activity);
        // With no festival stored, the list has exactly the three seeded categories, and row 1 is
        // the second of them, which is why its intent carries id 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("மாலை வணக்கம்", rowTitle(list, 1));
        tapRow(list, 1);
        Intent open = nextStarted(activity);
        assertEquals(ActivityImageCategories.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("CATEGORYLIST_CIDD", 0));
        assertEquals("மாலை வணக்கம்", open.getStringExtra("CATEGORY_TITLE"));
    }

    @Test
    public void festivalSetInPreferencesComesFirstAndOpensWithItsName() throws Exception {
        // commit() writes synchronously, so festival id 7 and its name are stored before the
        // activity is created. The list then gains a leading entry, going from three rows to four,
        // with the festival at row 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0).edit()
                .putInt("festivel", 7).putString("festname", "Pongal").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = openCategoriesTab(activity);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Pongal", rowTitle(list, 0));
        tapRow(list, 0);
        Intent open = nextStarted(activity);
        assertEquals(7, open.getIntExtra("CATEGORYLIST_CIDD", 0));
        assertEquals("Pongal", open.getStringExtra("CATEGORY_TITLE"));
    }

    /**
     * Builds the category screen the way the list opens it, and setup() runs it through create,
     * start and resume before returning it.
     */
    private static ActivityImageCategories openCategory(int cid, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImageCategories.class)
                .putExtra("CATEGORYLIST_CIDD", cid).putExtra("CATEGORY_TITLE", title);
        return Robolectric.buildActivity(ActivityImageCategories.class, intent).setup().get();
    }

    @Test
    public void categoryScreenShowsItsImagesAndTheNextPageOnScroll() throws Exception {
        ActivityImageCategories activity = openCategory(1, "காலை வணக்கம்");
        assertEquals("காலை வணக்கம்", activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The first page holds ten images. Scrolling to position 9, the last of them, brings in
        // the next page, and the total of twelve means that page added two.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        grid.scrollToPosition(9);
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        tapRow(grid, 0);
        Intent slide = nextStarted(activity);
        // Only the first three ids of the array handed to the slide screen are compared, in the
        // order they were loaded.
        assertEquals(Arrays.asList("102", "104", "105"),
                Arrays.asList(slide.getStringArrayExtra("IMAGE_ARRAY_ID")).subList(0, 3));
        // Each image is handed on with its category, so a favourite is saved under it.
        String[] categories = new String[12];
        // Twelve entries of "1" means one entry for each loaded image, holding this screen's
        // category id as a string.
        Arrays.fill(categories, "1");
        assertEquals(Arrays.asList(categories), Arrays.asList(slide.getStringArrayExtra("IMAGE_CATID")));
    }

    @Test
    public void categoryScreenWithoutNetworkShowsTheAlertAndReload() throws Exception {
        // With the network off before creation, the screen shows the reload holder instead of the
        // grid and raises an alert dialog right away.
        networkOff();
        ActivityImageCategories activity = openCategory(7, "Pongal");
        assertTrue(shown(activity.findViewById(R.id.ReloadHolder)));
        assertFalse(shown(activity.findViewById(R.id.recyclerView)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
