/*
 * Shows a paged two-column grid of one category's images fetched as JSON from a server, and opens
 * SlideImageActivity when one is tapped. onCreate requests page 1 through MyTask. The scroll
 * listener, the load-more button and the reload holder each start further MyTask runs, and all of
 * them share cur_page and loadings. MyTask appends each page's items to arrayOfalllistquote and
 * rebuilds the parallel URL, id and category arrays that the tap handler passes on, so their
 * indexes match adapter positions. Pressing back shows an interstitial ad if one has loaded, then
 * leaves.
 */
package com.belralia.tamilvanakkam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belralia.tamilvanakkam.adapter.ImageCatAdapter;
import com.example.favorite.DatabaseHandler;
import com.example.item.ItemLatest;
import com.example.util.AlertDialogManager;
import com.example.util.JsonUtils;
import com.example.util.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityImageCategories extends AppCompatActivity {
    public ImageCatAdapter imagelistadapter;
    int cat_id;
    /**
     * Every item parsed so far across all pages, in arrival order; the adapter is built on this
     * same list object, so appending to it and calling notifyDataSetChanged updates the grid.
     */
    List<ItemLatest> arrayOfalllistquote;
    String fileName;
    DatabaseHandler db;
    private RelativeLayout bottomLayout, ReloadHolder, clickloadmore, loading_dialog;
    /**
     * Parallel arrays passed to SlideImageActivity, rebuilt by MyTask after every page so that
     * entry i matches adapter position i.
     */
    String[] allArrayImage, allArrayImageID, allArrayImageCatid;
    ArrayList<String> allListImage, allListImageID, allListImageCatid;
    String catname, user_id;
    private ItemLatest objAllBean;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Page number sent with each request; it starts at 1, is set by onLoadMore and is reset to 1
     * by the reload holder.
     */
    int cur_page = 1;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = "Splashscreen";
    /**
     * Stays false until the first scroll-triggered load; while it is false, MyTask shows the full
     * loading dialog and a failed fetch shows ReloadHolder rather than the load-more button.
     */
    private boolean loadings = false;
    private boolean loaded = false;
    ItemLatest pojoitem;
    private View parent_view;
    private ActionBar actionBar;
    public AdView mAdView;
    private RecyclerView recyclerView;
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_image);
        parent_view = findViewById(android.R.id.content);
        bottomLayout = findViewById(R.id.loadItemsLayout_recyclerView);
        ReloadHolder = findViewById(R.id.ReloadHolder);
        clickloadmore = findViewById(R.id.clickloadmore);
        loading_dialog = findViewById(R.id.Loading_dialog);
        Intent i = getIntent();
        // Defaults to 0 when the extra is absent, and the requests then ask for category 0.
        cat_id = i.getIntExtra("CATEGORYLIST_CIDD", 0);
        catname = i.getStringExtra("CATEGORY_TITLE");
        initToolbar();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("72865285A98B0811C1BBD4395EFEAF40")
                .build();
        mAdView.loadAd(adRequest);
        actionBar.setTitle(catname);
        arrayOfalllistquote = new ArrayList<ItemLatest>();
        // The interstitial is requested up front so it may be ready by the time onBackPressed
        // checks isLoaded.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intr_publisher_id));
        AdRequest adRequesti = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("72865285A98B0811C1BBD4395EFEAF40")
                .build();
        mInterstitial.loadAd(adRequesti);
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(ActivityImageCategories.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        allListImage = new ArrayList<String>();
        allListImageID = new ArrayList<String>();
        allListImageCatid = new ArrayList<String>();
        // Zero-length seeds for toArray: it reuses the passed array only when it is large enough
        // and otherwise allocates one sized to the list. Because the lists only grow across pages,
        // each array's length equals its list's size at the end of every rebuild in MyTask.
        allArrayImage = new String[allListImage.size()];
        allArrayImageID = new String[allListImageID.size()];
        allArrayImageCatid = new String[allListImageCatid.size()];
        SharedPreferences mSettings = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // Saved user id from the private preferences file, or "0" when none is stored.
        user_id = mSettings.getString("user_id", "0");
        // Network is checked before the first request; when offline, an alert and a snackbar
        // appear, the reload holder is shown and the grid is hidden.
        if (JsonUtils.isNetworkAvailable(ActivityImageCategories.this)) {
            new MyTask().execute("http://api.quotes.example/and-apis-tv?category_img=" + cat_id + "&page=" + cur_page);
        } else {
            alert.showAlertDialog(ActivityImageCategories.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
            ReloadHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Snackbar.make(ReloadHolder, "No Network Connection!!!", Snackbar.LENGTH_SHORT).show();
        }
        // Creating the adapter after starting MyTask still works, because onPostExecute runs on
        // the main thread and so cannot run before onCreate returns.
        imagelistadapter = new ImageCatAdapter(ActivityImageCategories.this, arrayOfalllistquote);
        recyclerView.setAdapter(imagelistadapter);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The first scroll-triggered load always asks for page 2 whatever number the
                // listener passes, since page 1 came from onCreate; after that, loadings is true
                // and the listener's number is used as given, e.g. 3.
                current_page = loadings ? current_page : 2;
                cur_page = current_page;
                loadings = true;
                if ((JsonUtils.isNetworkAvailable(ActivityImageCategories.this))) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    new MyTask().execute("http://api.quotes.example/and-apis-tv?category_img=" + cat_id + "&page=" + cur_page);
                } else {
                    // Offline, the load-more button appears and its click retries the same
                    // cur_page.
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    Toast.makeText(ActivityImageCategories.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                }
            }
        });
        clickloadmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((JsonUtils.isNetworkAvailable(ActivityImageCategories.this))) {
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // Retries whatever page cur_page holds, which is the one whose load failed or
                    // was skipped.
                    new MyTask().execute("http://api.quotes.example/and-apis-tv?category_img=" + cat_id + "&page=" + cur_page);

                } else {
                    Toast.makeText(ActivityImageCategories.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                }
            }
        });
        ReloadHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (JsonUtils.isNetworkAvailable(ActivityImageCategories.this)) {
                    ReloadHolder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Reload restarts at page 1, but arrayOfalllistquote is not cleared here, so
                    // the fetched items are appended after any already shown.
                    cur_page = 1;
                    new MyTask().execute("http://api.quotes.example/and-apis-tv?category_img=" + cat_id + "&page=" + cur_page);

                } else {
                    Toast.makeText(ActivityImageCategories.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                    ReloadHolder.setVisibility(View.VISIBLE);
                }
            }
        });
        imagelistadapter.setOnImageButtonClickListener(new ImageCatAdapter.OnImageButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest viewModel, int pos) {
                // pos is an adapter position, which is also the index into the parallel arrays
                // built in MyTask.
                pojoitem = arrayOfalllistquote.get(pos);
                Intent i = new Intent(ActivityImageCategories.this, SlideImageActivity.class);
                i.putExtra("POSITION_ID", pos);
                i.putExtra("IMAGE_ARRAY", allArrayImage);
                i.putExtra("IMAGE_ARRAY_ID", allArrayImageID);
                i.putExtra("IMAGE_CATID", allArrayImageCatid);
                startActivity(i);
            }
        });
        Tools.systemBarLolipop(this);

    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Same spacing rule as ActivityFavourite's decoration; with includeEdge, spacing 20 and two
     * columns, column 0 gets left 20 and right 10, column 1 left 10 and right 20, so every gap is
     * 20 px.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space, and every item gets bottom space.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, only the inner gaps and the rows below the first are spaced.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels with rounding, e.g. 10 dp at density 3 gives
     * 30 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * The toolbar up arrow calls onBackPressed, so it also triggers the interstitial check.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it has finished loading; super.onBackPressed runs either way, so
        // the activity closes behind the ad.
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
        super.onBackPressed();
    }

    /**
     * Fetches one page: doInBackground reads the URL off the main thread, while onPreExecute and
     * onPostExecute run on the main thread and update the views and the shared lists.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The full loading dialog appears only for loads started before any scroll paging;
            // paged loads use bottomLayout instead.
            if (!loadings) {
                loading_dialog.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... uri) {
            // Only the first URL is read; the response string comes from JsonUtils.getJSONString,
            // and a null or empty result is handled as an error below.
            return JsonUtils.getJSONString(uri[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loading_dialog.setVisibility(View.GONE);
            // A null or empty response counts as a server error: before paging the reload holder
            // is offered, during paging the load-more button replaces the bottom spinner.
            if (result == null || result.length() == 0) {
                Snackbar.make(parent_view, getString(R.string.servererror), Snackbar.LENGTH_SHORT).show();
                if (!loadings) {
                    ReloadHolder.setVisibility(View.VISIBLE);
                } else {
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
                loaded = true;
            } else {
                ReloadHolder.setVisibility(View.GONE);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // The response must hold a "Quotes" array whose elements have nid, news_image,
                    // sms_shares and sms_likes; a missing key throws JSONException and ends
                    // parsing, while items already added stay in the list.
                    JSONArray jsonArray = mainJson.getJSONArray("Quotes");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemLatest objItem = new ItemLatest();
                        objItem.setImageid(objJson.getString("nid"));
                        objItem.setImageurl(objJson.getString("news_image"));
                        objItem.setImageshares(objJson.getString("sms_shares"));
                        objItem.setImagelikes(objJson.getString("sms_likes"));
                        arrayOfalllistquote.add(objItem);
                    }
                    // The string lists are cleared and rebuilt from the whole item list, so the
                    // arrays cover every page loaded so far, with cat_id repeated as each entry's
                    // category.
                    allListImage.clear();
                    allListImageID.clear();
                    allListImageCatid.clear();
                    for (int i = 0; i < arrayOfalllistquote.size(); i++) {
                        objAllBean = arrayOfalllistquote.get(i);
                        allListImage.add(objAllBean.getImageurl());
                        allArrayImage = allListImage.toArray(allArrayImage);
                        allListImageID.add(objAllBean.getImageid());
                        allArrayImageID = allListImageID.toArray(allArrayImageID);
                        allListImageCatid.add(Integer.toString(cat_id));
                        allArrayImageCatid = allListImageCatid.toArray(allArrayImageCatid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so any partially parsed items still appear in
                // the grid.
                imagelistadapter.notifyDataSetChanged();
            }
        }
    }

}
