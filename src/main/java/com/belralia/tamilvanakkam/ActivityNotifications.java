/*
 * Lists the notifications kept in the local notification database and acts on taps. The adapter
 * starts empty, and onResume fills it from the database each time the screen comes back into view.
 * A row tap first marks that notification seen, then opens the slide screen for one image (type 2)
 * or a category screen (type 4). The row's delete button removes the notification from the
 * database and from the adapter.
 */
package com.belralia.tamilvanakkam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.belralia.tamilvanakkam.adapter.NotiListAdapter;
import com.example.favorite.Noti;
import com.example.favorite.NotiDatabaseHandler;
import com.example.util.Tools;

import java.util.ArrayList;

/**
 * The stored notifications; a tap marks one seen and opens its image (type 2) or its category
 * (type 4), and its delete button removes it.
 */
public class ActivityNotifications extends AppCompatActivity {

    /**
     * Shared by both click listeners and onResume, so it must be created before the adapter can
     * report a tap.
     */
    NotiDatabaseHandler notidb;
    NotiListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        notidb = new NotiDatabaseHandler(getApplicationContext());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list because onResume always runs after onCreate and loads the real
        // rows.
        adapter = new NotiListAdapter(this, new ArrayList<Noti>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NotiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Noti obj, int position) {
                // Marks the row seen before the type is checked, so a type other than 2 or 4 is
                // still marked seen even though nothing opens.
                notidb.updatestatus(obj.getId());
                Intent intent = null;
                // The slide screen expects parallel arrays, so a single image is sent as
                // one-element arrays with position 0. For example, item 15 in category 3 sends
                // IMAGE_ARRAY_ID {"15"} and IMAGE_CATID {"3"}.
                if (obj.getPType() == 2) {
                    intent = new Intent(ActivityNotifications.this, SlideImageActivity.class);
                    intent.putExtra("POSITION_ID", 0);
                    intent.putExtra("IMAGE_ARRAY", new String[]{obj.getPFilename()});
                    intent.putExtra("IMAGE_ARRAY_ID", new String[]{String.valueOf(obj.getPItemid())});
                    intent.putExtra("IMAGE_CATID", new String[]{String.valueOf(obj.getPCatid())});
                } else if (obj.getPType() == 4) {
                    // The category id goes as an int, and the heading becomes the screen title.
                    intent = new Intent(ActivityNotifications.this, ActivityImageCategories.class);
                    intent.putExtra("CATEGORYLIST_CIDD", obj.getPCatid());
                    intent.putExtra("CATEGORY_TITLE", obj.getPHeading());
                }
                // For any other type the intent stays null, so the tap only marks the row seen.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        adapter.setOnMoreButtonClickListener(new NotiListAdapter.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(View view, Noti obj, int position) {
                // Removes the row from the database first and then from the adapter at the tapped
                // position. The next onResume would otherwise bring it back.
                notidb.RemoveNoti(obj.getId());
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        Tools.systemBarLolipop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every return, so rows seen meanwhile show as seen.
        adapter.setListItems(notidb.getallnotification());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
