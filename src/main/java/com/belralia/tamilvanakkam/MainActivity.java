/*
 * Hosts the app's three main tabs in one fragment container and shows the unread notification
 * count in the toolbar menu. A tab change clears any sub-screens pushed from More, then replaces
 * the container with a new fragment for that tab. The menu is rebuilt on every resume, so the
 * count in its title is read again from the notification database. Back pops a sub-screen if there
 * is one; otherwise it opens the close screen and finishes this activity.
 */
package com.belralia.tamilvanakkam;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.belralia.tamilvanakkam.fragment.LatestFragment;
import com.belralia.tamilvanakkam.fragment.MainCategoriesFragment;
import com.belralia.tamilvanakkam.fragment.MoreFragment;
import com.example.favorite.NotiDatabaseHandler;
import com.example.util.Tools;

/**
 * The launcher: tabs Latest, Categories and More over one fragment container, and the
 * notifications item in the toolbar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Used only to read the unread count for the menu title.
     */
    NotiDatabaseHandler notidb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        notidb = new NotiDatabaseHandler(getApplicationContext());
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.tab_latest));
        tabs.addTab(tabs.newTab().setText(R.string.tab_categories));
        tabs.addTab(tabs.newTab().setText(R.string.tab_more));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first added tab is selected while no listener is attached yet, so its fragment has
        // to be shown here. After a recreation the fragment manager restores the old fragment
        // itself, so nothing is added twice.
        if (savedInstanceState == null) {
            showTab(0);
        }
        Tools.systemBarLolipop(this);
    }

    private void showTab(int position) {
        // Position 0 gives Latest and 1 gives Categories; any other position gives More.
        Fragment fragment = position == 0 ? new LatestFragment()
                : position == 1 ? new MainCategoriesFragment() : new MoreFragment();
        // Drops every sub-screen that More pushed with addToBackStack, so a tab change never
        // leaves them behind the new fragment.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count may have changed on the notifications screen.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The count fills the format argument of the notifications string, so the title shows a
        // number such as 3.
        menu.findItem(R.id.action_notifications).setTitle(getString(R.string.notifications, notidb.getnewcount()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notifications) {
            startActivity(new Intent(this, ActivityNotifications.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A non-empty back stack means a More sub-screen is showing, and the default back pops it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, ActivityClose.class));
            finish();
        }
    }
}
