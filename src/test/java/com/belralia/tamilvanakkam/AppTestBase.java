package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.QuotesServer;

/**
 * Starts the stand-in server for each test and points the JVM's proxy setting at it, so the app's
 * own URLs reach it; helpers wait on the paused main looper for AsyncTasks and taps.
 */
public abstract class AppTestBase {

    protected QuotesServer server;

    @Before
    public void startServer() throws Exception {
        // Every test starts from the same item file. getPort gives the port actually in use.
        server = new QuotesServer(0, "stubs/server/items.csv");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** A new server on the same port, after the test stopped the first. */
    protected void restartServer() throws Exception {
        // Reuses the port, because the proxy properties still point at it.
        server = new QuotesServer(server.getPort(), "stubs/server/items.csv");
    }

    @After
    public void stopServer() {
        // Tears down Glide's singleton, so the next test starts without this test's loads or
        // cache.
        Glide.tearDown();
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The main looper is paused, and tasks posted to it, such as AsyncTask results, run
            // only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails the test once the ten seconds have passed.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Gives background threads time to post their results.
            Thread.sleep(20);
        }
    }

    /** Taps the row at this adapter position, as a person would. */
    public static void tapRow(RecyclerView recyclerView, int position) {
        // Only rows that are laid out have a view holder, so scroll first.
        // findViewHolderForAdapterPosition returns null for rows that are not.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Activity activity) {
        // Takes the intent off the queue, so each call gives the next one. It returns null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The ids a grid shows, in order, as the slide screen is handed them when row 0 is tapped. */
    public static List<String> shownIds(Activity activity, RecyclerView grid) {
        // This also starts the slide screen and uses up that started intent.
        tapRow(grid, 0);
        return Arrays.asList(nextStarted(activity).getStringArrayExtra("IMAGE_ARRAY_ID"));
    }

    /** Holds the app's requests until the test runs them. */
    public static List<Runnable> holdRequests() {
        List<Runnable> asked = new ArrayList<>();
        // From now on each AsyncTask execute adds its work to the list instead of running it.
        // Tasks started earlier are unaffected.
        ShadowPausedAsyncTask.overrideExecutor(asked::add);
        return asked;
    }

    public static void networkOff() {
        setNetwork(NetworkInfo.State.DISCONNECTED);
    }

    public static void networkOn() {
        setNetwork(NetworkInfo.State.CONNECTED);
    }

    private static void setNetwork(NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets every network, whichever one the app checks.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(state);
        }
    }

    public static boolean shown(View view) {
        // INVISIBLE and GONE both count as not shown.
        return view.getVisibility() == View.VISIBLE;
    }
}
