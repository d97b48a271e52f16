/*
 * Covers the favourites path. The More tab's favourites entry lists categories. ActivityFavourite,
 * opened with a category id, shows that category's saved images and hands them to
 * SlideImageActivity. Favourites are inserted straight into FavDatabaseHandler before the activity
 * is built, so the screen finds them when it loads.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppTestBase {

    @Test
    public void favFragmentListsTheCategoriesWithOthersLast() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        tapRow((RecyclerView) activity.findViewById(R.id.recyclerView), 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Four rows: the three seeded categories plus "Others" with id 1000, placed last.
        assertEquals(4, list.getAdapter().getItemCount());
        tapRow(list, 3);
        // The title is read after the tap; the view holder still exists because the tap only
        // starts another activity.
        TextView title = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title);
        assertEquals("Others", title.getText().toString());
        Intent open = nextStarted(activity);
        assertEquals(ActivityFavourite.class.getName(), open.getComponent().getClassName());
        assertEquals(1000, open.getIntExtra("CATEGORYLIST_CIDD", 0));
        assertEquals("Others", open.getStringExtra("CATEGORY_TITLE"));
    }

    /**
     * The title extra is set to a placeholder because no test here checks it.
     */
    private static ActivityFavourite openFavourites(int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFavourite.class)
                .putExtra("CATEGORYLIST_CIDD", cid).putExtra("CATEGORY_TITLE", "t");
        return Robolectric.buildActivity(ActivityFavourite.class, intent).setup().get();
    }

    @Test
    public void activityFavouriteShowsTheSavedImagesOfItsCategory() throws Exception {
        FavDatabaseHandler favdb = new FavDatabaseHandler(RuntimeEnvironment.getApplication());
        // One favourite is in category 1. The other two are in categories 7 and 8, which are not
        // seeded, and both are expected under id 1000.
        favdb.AddtoFavorite(new Pojo(104, "morning_104.jpg", 1));
        favdb.AddtoFavorite(new Pojo(107, "pongal_107.jpg", 7));
        favdb.AddtoFavorite(new Pojo(121, "pongal_121.jpg", 8));
        ActivityFavourite activity = openFavourites(1000);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Two children means only the images from categories 7 and 8 are shown; the category 1
        // image is left out.
        waitFor(() -> grid.getChildCount() == 2);
        assertFalse(shown(activity.findViewById(R.id.lyt_not_found)));
        tapRow(grid, 1);
        Intent slide = nextStarted(activity);
        assertEquals(SlideImageActivity.class.getName(), slide.getComponent().getClassName());
        // POSITION_ID is the tapped index. The three arrays list the newest favourite first (121,
        // then 107), and their entries line up at the same indices: file name, id and category as
        // a string.
        assertEquals(1, slide.getIntExtra("POSITION_ID", -1));
        assertEquals(Arrays.asList("121", "107"), Arrays.asList(slide.getStringArrayExtra("IMAGE_ARRAY_ID")));
        assertEquals(Arrays.asList("pongal_121.jpg", "pongal_107.jpg"), Arrays.asList(slide.getStringArrayExtra("IMAGE_ARRAY")));
        assertEquals(Arrays.asList("8", "7"), Arrays.asList(slide.getStringArrayExtra("IMAGE_CATID")));
    }

    @Test
    public void activityFavouriteWithNoneShowsTheNotFoundView() throws Exception {
        // The only favourite is in category 1, so category 2 shows the not-found view over an
        // empty adapter.
        new FavDatabaseHandler(RuntimeEnvironment.getApplication()).AddtoFavorite(new Pojo(104, "morning_104.jpg", 1));
        ActivityFavourite activity = openFavourites(2);
        assertTrue(shown(activity.findViewById(R.id.lyt_not_found)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
