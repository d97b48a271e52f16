package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void opensWithTabsAndLatestFirstPage() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText().toString());
        final RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() >= 10);
        assertEquals(10, grid.getAdapter().getItemCount());
    }
}
