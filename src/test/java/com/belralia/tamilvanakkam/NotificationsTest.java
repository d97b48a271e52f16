/*
 * Tests notifications: the unread count on the toolbar item, the ActivityNotifications list with
 * bold unread rows, what a tap opens for each kind of notification, deletion, and row reuse in
 * NotiListAdapter. Each test starts from three rows added in @Before, one read and two unread.
 * Tests read the table back through the same NotiDatabaseHandler to check counts after UI actions.
 * Native graphics mode gives real typefaces and bitmaps, so boldness and pixel colours can be
 * checked.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralia.tamilvanakkam.adapter.NotiListAdapter;
import com.example.favorite.Noti;
import com.example.favorite.NotiDatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest extends AppTestBase {

    private NotiDatabaseHandler notidb;

    @Before
    public void addNotifications() {
        notidb = new NotiDatabaseHandler(RuntimeEnvironment.getApplication());
        // The unread count of 2 shows that this row, with 1 as its eighth argument, counts as read
        // while the two with 0 do not. The 4-type rows carry category 7; the 2-type row carries
        // image 104 in category 1.
        notidb.AddtoNotifications(new Noti("Pongal", "Seen before", "", 4, 0, 7, "1 January 2026, 08:00 AM", 1, "", 0));
        notidb.AddtoNotifications(new Noti("Pongal", "Pongal greetings", "", 4, 0, 7, "14 January 2026, 06:00 AM", 0, "", 0));
        notidb.AddtoNotifications(new Noti("New image", "A new morning image", "morning_104.jpg", 2, 104, 1, "12 December 2026, 07:00 AM", 0, "", 0));
    }

    private static TextView title(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
    }

    /**
     * Null-safe, since a TextView may have no typeface set.
     */
    private static boolean bold(TextView view) {
        return view.getTypeface() != null && view.getTypeface().isBold();
    }

    /** The colour at the middle of the image a view shows, or 0 while it shows none. */
    private static int centre(ImageView image) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void toolbarItemShowsTheUnreadCountAndOpensTheList() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Two unread rows make the item's title "Notifications (2)".
        assertEquals("Notifications (2)", toolbar.getMenu().findItem(R.id.action_notifications).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        assertEquals(ActivityNotifications.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void unreadRowsAreBoldAndATapMarksSeenAndOpensIt() throws Exception {
        ActivityController<ActivityNotifications> controller = Robolectric.buildActivity(ActivityNotifications.class).setup();
        ActivityNotifications activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // The image notification, added last and dated latest, comes first in the list.
        assertEquals("A new morning image", title(list, 0).getText().toString());
        // Rows 0 and 1 are the unread ones and are bold; the read row at 2 is plain.
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(bold(title(list, 0)), bold(title(list, 1)), bold(title(list, 2))));

        // Tapping the image notification opens the slide screen with one-element arrays for just
        // that image, and marks the row read, so the count drops from 2 to 1.
        tapRow(list, 0);
        Intent slide = nextStarted(activity);
        assertEquals(SlideImageActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(Arrays.asList("morning_104.jpg"), Arrays.asList(slide.getStringArrayExtra("IMAGE_ARRAY")));
        assertEquals(Arrays.asList("104"), Arrays.asList(slide.getStringArrayExtra("IMAGE_ARRAY_ID")));
        assertEquals(Arrays.asList("1"), Arrays.asList(slide.getStringArrayExtra("IMAGE_CATID")));
        assertEquals(1, notidb.getnewcount());

        // Tapping the 4-type row opens category 7 under its title and marks it read, so nothing
        // unread is left.
        tapRow(list, 1);
        Intent category = nextStarted(activity);
        assertEquals(ActivityImageCategories.class.getName(), category.getComponent().getClassName());
        assertEquals(7, category.getIntExtra("CATEGORYLIST_CIDD", 0));
        assertEquals("Pongal", category.getStringExtra("CATEGORY_TITLE"));
        assertEquals(0, notidb.getnewcount());

        // After a pause and resume cycle, both tapped rows must show as plain.
        controller.pause().resume();
        waitFor(() -> !bold(title(list, 0)) && !bold(title(list, 1)));
    }

    @Test
    public void deleteRemovesTheRowFromListAndTable() throws Exception {
        ActivityNotifications activity = Robolectric.setupActivity(ActivityNotifications.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // Deleting the first row removes it from the adapter and the table. The unread count drops
        // to 1 because the deleted row was unread.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete).performClick();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Pongal greetings", title(list, 0).getText().toString());
        assertEquals(2, notidb.getallnotification().size());
        assertEquals(1, notidb.getnewcount());
    }

    @Test
    public void aRowReusedForAnotherTypeDropsThePictureItShowed() throws Exception {
        // A text-type notification dated 08:00, later than the image at 07:00, takes position 0,
        // and the image row moves to 1.
        notidb.AddtoNotifications(new Noti("Hello", "A text message", "", 1, 0, 0, "12 December 2026, 08:00 AM", 0, "", 0));
        ActivityNotifications activity = Robolectric.setupActivity(ActivityNotifications.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 4);
        NotiListAdapter adapter = (NotiListAdapter) list.getAdapter();
        // One row bound to the picture and then to the text message, as scrolling reuses rows.
        NotiListAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1);
        // Waits until the centre pixel has unequal red and green channels, which marks the picture
        // as drawn.
        waitFor(() -> Color.red(centre(row.image)) != Color.green(centre(row.image)));
        adapter.onBindViewHolder(row, 0);
        // After rebinding to the text row, the centre must match a corner pixel of the ic_image
        // drawable.
        int plain = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_image).getPixel(0, 0);
        waitFor(() -> centre(row.image) == plain);
    }
}
