/*
 * Opens SlideImageActivity at position 1 with three parallel extras arrays, then clicks the
 * favourite and share menu items. Each test reads a count with serverCount before the click and
 * afterwards waits for that count to be one higher, so the tests need the server at the URL in
 * serverCount to be running and to list item 107. The favourite test also reads the local
 * favourites table through FavDatabaseHandler to see a row appear and then disappear as the same
 * item is clicked twice.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideImageActivityTest extends AppTestBase {

    /**
     * The three arrays are read by the same index, so position 1 picks "pongal_107.jpg", id "107"
     * and category "7", which the checks below expect.
     */
    private SlideImageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideImageActivity.class)
                .putExtra("POSITION_ID", 1)
                .putExtra("IMAGE_ARRAY", new String[]{"evening_101.jpg", "pongal_107.jpg", "night_103.jpg"})
                .putExtra("IMAGE_ARRAY_ID", new String[]{"101", "107", "103"})
                .putExtra("IMAGE_CATID", new String[]{"2", "7", "3"});
        SlideImageActivity activity = Robolectric.buildActivity(SlideImageActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** The server's count of this image's likes or shares. */
    private static int serverCount(String id, String key) throws Exception {
        // Only the first page of category 7 is searched, so an id missing from that page fails
        // with an AssertionError rather than being found.
        JSONArray all = new JSONObject(JsonUtils.getJSONString(
                "http://quotes-server.example/and-apis-tv?category_img=7&page=1")).getJSONArray("Quotes");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("nid").equals(id)) {
                return all.getJSONObject(i).getInt(key);
            }
        }
        throw new AssertionError("no item " + id);
    }

    private static String favouriteTitle(SlideImageActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.action_favourite).getTitle().toString();
    }

    @Test
    public void opensAtTheTappedImageAndFavouriteAddsThenRemoves() throws Exception {
        SlideImageActivity activity = open();
        // A current item of 1 shows the pager followed POSITION_ID instead of starting at 0.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        FavDatabaseHandler favdb = new FavDatabaseHandler(activity);
        assertEquals("Add to favourites", favouriteTitle(activity));
        int likes = serverCount("107", "sms_likes");

        shadowOf(activity).clickMenuItem(R.id.action_favourite);
        List<Pojo> saved = favdb.getFavRow(107);
        assertEquals(1, saved.size());
        // The saved row keeps the image name as its quote text and the IMAGE_CATID entry as an int
        // category.
        assertEquals("pongal_107.jpg", saved.get(0).getPQuote());
        assertEquals(7, saved.get(0).getPCatid());
        assertEquals("Remove from favourites", favouriteTitle(activity));
        waitFor(() -> serverCount("107", "sms_likes") == likes + 1);

        // A second click on the same item deletes the row and restores the title, so the menu item
        // toggles.
        shadowOf(activity).clickMenuItem(R.id.action_favourite);
        assertTrue(favdb.getFavRow(107).isEmpty());
        assertEquals("Add to favourites", favouriteTitle(activity));
    }

    @Test
    public void shareSendsTheImageUrlAndCountsTheShare() throws Exception {
        SlideImageActivity activity = open();
        int shares = serverCount("107", "sms_shares");
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the test unwraps it before
        // checking its action and text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the upload path joined with the image name at position 1.
        assertEquals("http://quotes-server.example/upload/pongal_107.jpg", send.getStringExtra(Intent.EXTRA_TEXT));
        waitFor(() -> serverCount("107", "sms_shares") == shares + 1);
    }
}
