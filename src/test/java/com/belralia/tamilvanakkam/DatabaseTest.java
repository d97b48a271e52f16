/*
 * Checks the two SQLite helpers directly against the Robolectric application. One part covers how
 * the category list places an id and name passed in by the caller, and category name lookup. The
 * other covers how the favourites table filters, orders and removes rows. Two helpers reduce each
 * result list to its ids, keeping order, so whole sequences can be compared with Arrays.asList.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;

import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Keeps list order, so the assertions check placement as well as membership.
     */
    private static List<Integer> cids(List<Cojo> list) {
        List<Integer> ids = new ArrayList<>();
        for (Cojo c : list) {
            ids.add(c.getCId());
        }
        return ids;
    }

    private static List<Integer> qids(List<Pojo> list) {
        List<Integer> ids = new ArrayList<>();
        for (Pojo p : list) {
            ids.add(p.getPId());
        }
        return ids;
    }

    @Test
    public void categoryListPutsTheCallersEntryFirstLastOrNowhere() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Per these assertions, id 5 is placed before the seeded rows 1 to 3, id 1000 after them,
        // and id 0 adds no entry at all.
        assertEquals(Arrays.asList(5, 1, 2, 3), cids(db.getcatlist(5, "Deepavali")));
        assertEquals(Arrays.asList(1, 2, 3, 1000), cids(db.getcatlist(1000, "Others")));
        assertEquals(Arrays.asList(1, 2, 3), cids(db.getcatlist(0, "")));
        assertEquals("இரவு வணக்கம்", db.getcatname(3));
        // An id with no row gives an empty string rather than null.
        assertEquals("", db.getcatname(9));
    }

    @Test
    public void favouritesByCategoryAndRemoval() {
        FavDatabaseHandler favdb = new FavDatabaseHandler(RuntimeEnvironment.getApplication());
        favdb.AddtoFavorite(new Pojo(110, "a.jpg", 2));
        favdb.AddtoFavorite(new Pojo(120, "b.jpg", 4));
        favdb.AddtoFavorite(new Pojo(130, "c.jpg", 9));
        favdb.AddtoFavorite(new Pojo(140, "d.jpg", 3));
        // The second insert of 110 is kept as its own row. That is why the full list has five
        // entries, and why removing "110" leaves three.
        favdb.AddtoFavorite(new Pojo(110, "a.jpg", 2));
        // Category 4 also returns 130, which was saved under 9, so the lookup is not a plain
        // equality match. Results come in reverse insertion order: 130 before 120.
        assertEquals(Arrays.asList(130, 120), qids(favdb.getCatImages(4)));
        assertEquals(Arrays.asList(140), qids(favdb.getCatImages(3)));
        // Every favourite, newest insert first, including both copies of 110.
        assertEquals(Arrays.asList(110, 140, 130, 120, 110), qids(favdb.getfavimages()));
        favdb.RemoveFav("110");
        assertEquals(0, favdb.getFavRow(110).size());
        assertEquals(3, favdb.getfavimages().size());
    }
}
