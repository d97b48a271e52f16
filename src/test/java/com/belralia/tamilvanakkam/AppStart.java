package com.belralia.tamilvanakkam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README), not part of the test run: starts the stand-in server, runs the
 * launcher under Robolectric until Latest's first page has arrived, prints what the screen shows
 * and saves a screenshot to target/screenshot.png; the server stops when it is done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid is filled once Latest's first page has been handled on the main looper.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Gives image loads on background threads time to finish. The one idle after it delivers
        // their results before drawing.
        Thread.sleep(1000);
        waitFor(() -> true);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (selected)" : ""));
        }
        System.out.println("Images in Latest: " + grid.getAdapter().getItemCount());
        View decor = activity.getWindow().getDecorView();
        // Needs the laid-out size; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
