/*
 * Lists the images saved as favourites for one category in a two-column grid and opens
 * SlideImageActivity when one is tapped. onCreate reads the category id and title from the
 * launching intent and loads that category's rows from FavDatabaseHandler. It then copies each
 * row's quote, category id and id into three parallel string arrays whose indexes match adapter
 * positions, so a tapped position selects the same entry in each. An empty result shows the
 * not-found layout, and a banner ad is loaded and revealed once it arrives.
 */
package com.belralia.tamilvanakkam;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.belralia.tamilvanakkam.adapter.CategoryListAdapter;
import com.belralia.tamilvanakkam.adapter.ImageListAdapter;
import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.Tools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ActivityFavourite extends AppCompatActivity {

    /**
     * Transition name set on the content view so a shared-element transition can target this
     * screen.
     */
    public static String KEY_FRIEND = "com.belralia.tamilsms.FRIEND";
    private View parent_view;
    private ActionBar actionBar;
    private LinearLayout lyt_not_found;
    public ImageListAdapter imagelistadapter;
    DatabaseHandler db;
    public CategoryListAdapter categorylistadapter;
    Cojo itemcategorylist;
    List<Cojo> arrayOfcategorylist;
    int CATEGORYLIST_CIDD;
    FavDatabaseHandler favdb;
    private RecyclerView recyclerView;
    List<Pojo> allData;
    View view;
    Pojo pojoitem;
    /**
     * Parallel arrays handed to SlideImageActivity; entry i in each comes from allData.get(i), so
     * they stay aligned with adapter positions.
     */
    String[] allArrayImage, allArrayImageID, allArrayImageCatid;
    ArrayList<String> allListImage, allListImageID, allListImageCatid;
    private Pojo objAllBean;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        parent_view = findViewById(android.R.id.content);
        ViewCompat.setTransitionName(parent_view, KEY_FRIEND);
        initToolbar();
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_publisher_id));
        recyclerView = findViewById(R.id.recyclerView);
        lyt_not_found = findViewById(R.id.lyt_not_found);
        GridLayoutManager mLayoutManager = new GridLayoutManager(ActivityFavourite.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Two columns with 10 dp of spacing converted to pixels, outer edges included.
        recyclerView.addItemDecoration(new ActivityFavourite.GridSpacingItemDecoration(2, dpToPx(10), true));
        favdb = new FavDatabaseHandler(getApplicationContext());
        // The intent must carry extras, because getExtras() returns null otherwise and the next
        // line would throw; a missing CATEGORYLIST_CIDD reads as 0.
        Bundle b = getIntent().getExtras();
        CATEGORYLIST_CIDD = b.getInt("CATEGORYLIST_CIDD");
        String mTitle = b.getString("CATEGORY_TITLE");
        actionBar.setTitle(mTitle);
        // Rows for the chosen category only; the adapter is built on this same list, so list
        // indexes and adapter positions agree.
        allData = favdb.getCatImages(CATEGORYLIST_CIDD);
        imagelistadapter = new ImageListAdapter(ActivityFavourite.this, allData);
        recyclerView.setAdapter(imagelistadapter);
        allListImage = new ArrayList<String>();
        allListImageID = new ArrayList<String>();
        allListImageCatid = new ArrayList<String>();
        // Zero-length seeds for toArray, which fills the given array only when it is large enough
        // and otherwise returns a new one sized to the list, so after the loop each array holds
        // exactly its list's contents.
        allArrayImage = new String[allListImage.size()];
        allArrayImageID = new String[allListImageID.size()];
        allArrayImageCatid = new String[allListImageCatid.size()];
        for (int i = 0; i < allData.size(); i++) {
            objAllBean = allData.get(i);
            allListImage.add(objAllBean.getPQuote());
            allArrayImage = allListImage.toArray(allArrayImage);
            allListImageCatid.add(Integer.toString(objAllBean.getPCatid()));
            allArrayImageCatid = allListImageCatid.toArray(allArrayImageCatid);
            allListImageID.add(Integer.toString(objAllBean.getPId()));
            allArrayImageID = allListImageID.toArray(allArrayImageID);
        }
        imagelistadapter.setOnImageButtonClickListener(new ImageListAdapter.OnImageButtonClickListener() {
            @Override
            public void onItemClick(View view, Pojo viewModel, int pos) {
                // pos indexes allData and all three arrays alike, so the slide screen opens on the
                // tapped image.
                pojoitem = allData.get(pos);
                Intent i = new Intent(ActivityFavourite.this, SlideImageActivity.class);
                i.putExtra("POSITION_ID", pos);
                i.putExtra("IMAGE_ARRAY", allArrayImage);
                i.putExtra("IMAGE_ARRAY_ID", allArrayImageID);
                i.putExtra("IMAGE_CATID", allArrayImageCatid);
                startActivity(i);
            }
        });
        // Zero rows from the database shows the not-found layout; otherwise it is hidden.
        if (imagelistadapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("72865285A98B0811C1BBD4395EFEAF40")
                .build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only in onAdLoaded, that is, once an ad has actually arrived.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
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
     * The toolbar up arrow (android.R.id.home) behaves like the back button; other items go to the
     * default handling.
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

    /**
     * Rounds by adding 0.5 before the int cast, e.g. 10 dp at density 2.625 gives 26.25 + 0.5 =
     * 26.75, cast to 26.
     */
    public int convertToPx(int dp) {
        Resources resources = getResources();
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Item decoration that spaces grid cells evenly by giving each cell a share of the gap that
     * depends on its column.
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
            // With edges, outer sides get full spacing and inner gaps are split; for spanCount 2
            // and spacing 20, column 0 gets left 20 and right 10, column 1 left 10 and right 20,
            // so the outer margins are 20 and the middle gap is 10 + 10 = 20. Integer division
            // truncates when spacing is not a multiple of spanCount.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only positions in the first row get top space, while every row gets bottom
                // space, so vertical gaps also equal spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges and with spacing 20 over two columns, column 0 gets left 0 and
                // right 10 and column 1 left 10 and right 0, so only the inner gap of 20 remains;
                // top space starts from the second row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Uses the platform dip conversion plus Math.round; dpToPx(10) at density 2 returns 20 px, the
     * spacing used for the grid.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
