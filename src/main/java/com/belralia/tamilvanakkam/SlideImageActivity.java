/*
 * Shows full-size images in a ViewPager from three parallel string arrays (file names, ids and
 * category ids) that the caller passes as extras. Both the menu actions and the favourite title
 * read the index of the current page and use it in all three arrays. The favourite title is
 * refreshed when the menu is created, on each page change and after each toggle, so it always
 * matches the image in view. Adding a favourite or sharing also reports the image id to the server
 * in a background task.
 */
package com.belralia.tamilvanakkam;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.example.util.GlideApp;
import com.example.util.JsonUtils;
import com.example.util.Tools;

/**
 * Pages through the images a grid passed in, full size, starting at POSITION_ID; the toolbar
 * favourites or unfavourites and shares the image in view.
 */
public class SlideImageActivity extends AppCompatActivity {

    /**
     * Parallel arrays: one index gives the same image's file name, id and category id. All ids
     * arrive as strings and are parsed when needed.
     */
    String[] allArrayImage, allArrayImageID, allArrayImageCatid;
    FavDatabaseHandler favdb;
    private ViewPager viewPager;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        Intent i = getIntent();
        allArrayImage = i.getStringArrayExtra("IMAGE_ARRAY");
        allArrayImageID = i.getStringArrayExtra("IMAGE_ARRAY_ID");
        allArrayImageCatid = i.getStringArrayExtra("IMAGE_CATID");
        favdb = new FavDatabaseHandler(getApplicationContext());
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ImagePagerAdapter());
        // Set after the adapter so the starting page exists. The page listener is added
        // afterwards, and the title for the starting page is set later, in onCreateOptionsMenu.
        viewPager.setCurrentItem(i.getIntExtra("POSITION_ID", 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setFavouriteTitle();
            }
        });
        Tools.systemBarLolipop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_slide, menu);
        // Kept so setFavouriteTitle can reach the favourite item later. It stays null until the
        // menu is created, which is why that method checks for null.
        this.menu = menu;
        setFavouriteTitle();
        return true;
    }

    /**
     * The favourite action says what a tap will do for the image in view.
     */
    private void setFavouriteTitle() {
        if (menu != null) {
            // A non-empty result from the favourites table means the current image is already
            // saved.
            boolean saved = !favdb.getFavRow(currentImageId()).isEmpty();
            menu.findItem(R.id.action_favourite).setTitle(saved ? R.string.remove_fav : R.string.add_fav);
        }
    }

    private int currentImageId() {
        return Integer.parseInt(allArrayImageID[viewPager.getCurrentItem()]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read before the switch for every item, home included, so the current id is always
        // parsed.
        int position = viewPager.getCurrentItem();
        int id = currentImageId();
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_favourite:
                // Toggles the favourite. Adding stores the id, the file name and the parsed
                // category id, then reports a like. Removing passes the id as a string and reports
                // nothing.
                if (favdb.getFavRow(id).isEmpty()) {
                    favdb.AddtoFavorite(new Pojo(id, allArrayImage[position], Integer.parseInt(allArrayImageCatid[position])));
                    // The report URL is the likes base with the id appended, for example MSG_LIKES
                    // + 15.
                    new ReportTask().execute(Constant.MSG_LIKES + id);
                } else {
                    favdb.RemoveFav(String.valueOf(id));
                }
                // Flips the title so the next tap undoes this one.
                setFavouriteTitle();
                return true;
            case R.id.action_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Shares the full-size image URL as plain text.
                share.putExtra(Intent.EXTRA_TEXT, Constant.SERVER_FINAL_IMAGE_CATEGORY + allArrayImage[position]);
                startActivity(Intent.createChooser(share, getString(R.string.action_share)));
                // Reported as soon as the chooser opens, whether or not a target is then picked.
                new ReportTask().execute(Constant.MSG_SHARES + id);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Tells the server of a like or a share, off the main thread; the answer is not used.
     */
    private static class ReportTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Only the first URL is requested, and the result is returned but not used.
            return JsonUtils.getJSONString(params[0]);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page for each file name; the id and category arrays are assumed to be at least
            // this long.
            return allArrayImage.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a bare ImageView made in code, with no layout file. It loads from the
            // full-size base, not the thumbnail base that the grids use.
            ImageView imageView = new ImageView(SlideImageActivity.this);
            GlideApp.with(SlideImageActivity.this).load(Constant.SERVER_FINAL_IMAGE_CATEGORY + allArrayImage[position])
                    .placeholder(R.drawable.progress_animation)
                    .error(R.drawable.ic_image)
                    .into(imageView);
            container.addView(imageView);
            // Returning the view itself as the page key is what lets isViewFromObject compare by
            // identity.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
