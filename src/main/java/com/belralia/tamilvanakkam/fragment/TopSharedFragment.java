/*
 * Shows a two-column grid of images fetched page by page from one JSON endpoint, whose query
 * carries a fixed category of 3, a page number and a cur_date filter. onCreateView wires every
 * control: the first load, swipe-to-refresh, the reload view and the three floating buttons each
 * clear the list and fetch page 1, while end-of-scroll and the load-more view add the next page.
 * Each fetch runs in a MyTask whose onPostExecute parses the "Quotes" array into
 * arrayOfalllistquote and rebuilds three parallel string arrays, which go to SlideImageActivity
 * when a cell is tapped. The loadings flag and the starts counter are shared by all handlers and
 * tasks; together they pick which progress and error views show and which late results are
 * dropped.
 */
package com.belralia.tamilvanakkam.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belralia.tamilvanakkam.EndlessRecyclerOnScrollListener;
import com.belralia.tamilvanakkam.R;
import com.belralia.tamilvanakkam.SlideImageActivity;
import com.belralia.tamilvanakkam.adapter.ImageServerAdapter;
import com.example.item.ItemLatest;
import com.example.util.AlertDialogManager;
import com.example.util.JsonUtils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopSharedFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each instance keeps its own views from its own onCreateView.
     */
    private RelativeLayout ReloadHolder, bottomLayout, clickloadmore, loading_dialog;
    private FloatingActionMenu fab;
    private FloatingActionButton fab_all, fab_week, fab_month;

    View view;
    AlertDialogManager alert = new AlertDialogManager();

    /**
     * Rows shown by the grid, in display order; cleared on each restart and appended to by every
     * successful response.
     */
    List<ItemLatest> arrayOfalllistquote;

    public ImageServerAdapter imageserveradapter;

    ItemLatest pojoitem;

    private ItemLatest objAllBean;

    /**
     * Built from the three lists below after each parsed response and passed to
     * SlideImageActivity; index i matches row i of arrayOfalllistquote.
     */
    String[] allArrayImage;
    String[] allArrayImageID;
    String[] allArrayImageCatid;
    /**
     * Scratch lists, cleared and refilled from the whole of arrayOfalllistquote in onPostExecute.
     */
    ArrayList<String> allListImage;
    ArrayList<String> allListImageID;
    ArrayList<String> allListImageCatid;
    /**
     * Read only to place the refresh spinner; nothing in this class assigns it, so here it stays 0
     * and the offsets come from the dp constants alone.
     */
    int recyclerViewPaddingTop;
    /**
     * Page sent in the next request; reset to 1 on every restart and set by the scroll listener on
     * load-more. A failed load-more leaves it as it is, so the load-more view asks for the same
     * page again.
     */
    int cur_page = 1;
    /**
     * False while the list is loading from page 1, true once a load-more has begun; onPreExecute,
     * the task's start stamp and the error branch of onPostExecute all branch on it.
     */
    private boolean loadings = false;
    // Counts the requests that start the list over from page 1.
    private int starts = 0;
    /**
     * Category sent as page_cat_img; set to 3 below before the first request.
     */
    int page_id;
    /**
     * Date filter sent with every request; the three floating buttons set it to 1, 2 or 3, and 3
     * is the starting value.
     */
    int cur_date = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        bottomLayout = view.findViewById(R.id.loadItemsLayout_recyclerView);
        ReloadHolder = view.findViewById(R.id.ReloadHolder);
        clickloadmore = view.findViewById(R.id.clickloadmore);
        loading_dialog = view.findViewById(R.id.Loading_dialog);

        // The two spans here must match the span count given to the spacing decoration below, or
        // its column math puts gaps in the wrong places.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // dpToPx(10) at a density of 2 gives 20 px between and around the cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        page_id = 3;
        // The spinner stays on through the first load and is turned off in MyTask.onPostExecute
        // once a response arrives.
        swipeRefreshLayout.setRefreshing(true);

        arrayOfalllistquote = new ArrayList<>();
        allListImage = new ArrayList<String>();
        allListImageID = new ArrayList<String>();
        allListImageCatid = new ArrayList<String>();
        // These start empty; MyTask replaces them with arrays built from the lists.
        allArrayImage = new String[allListImage.size()];
        allArrayImageID = new String[allListImageID.size()];
        allArrayImageCatid = new String[allListImageCatid.size()];

        fab = view.findViewById(R.id.fab);
        fab.setClosedOnTouchOutside(true);
        fab_all = view.findViewById(R.id.fab_all);
        fab_week = view.findViewById(R.id.fab_week);
        fab_month = view.findViewById(R.id.fab_month);

        // The task starts before the adapter is built further down; this holds because
        // onPostExecute runs on the main thread only after onCreateView has returned, by which
        // time imageserveradapter is set.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
        } else {
            alert.showAlertDialog(getActivity(), "Internet Connection Error",
                    "Please connect to working Internet connection", false);
            ReloadHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loading_dialog.setVisibility(View.GONE);
            Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
        }

        // With recyclerViewPaddingTop at 0 and a density of 2, start is -96 px and end is 32 px,
        // so the spinner slides in from above the top edge and stops just below it.
        int start = recyclerViewPaddingTop - convertToPx(48);
        int end = recyclerViewPaddingTop + convertToPx(16);
        swipeRefreshLayout.setProgressViewOffset(true, start, end);

        /* Setting color for progress bar*/
        TypedValue typedValuePrimary = new TypedValue();
        TypedValue typedValueAccent = new TypedValue();
        this.getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);
        this.getActivity().getTheme().resolveAttribute(R.attr.colorAccent, typedValueAccent, true);
        final int colorPrimary = typedValuePrimary.data;
        final int colorAccent = typedValueAccent.data;
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorAccent);

        // These listeners fire only after onCreateView returns, so they may use imageserveradapter
        // even though it is created after them.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    // The list is cleared before the request returns, and the adapter is told at
                    // once, so it binds no row that is gone.
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    // loadings must be reset before the task is built: MyTask reads it in its
                    // constructor, so this request bumps starts and any load-more still in flight
                    // is dropped when it returns.
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    Toasty.error(getActivity(), "No Network Connection!!!",
                            Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        // The adapter is given arrayOfalllistquote; each change MyTask or a handler makes to that
        // list is followed by notifyDataSetChanged.
        imageserveradapter = new ImageServerAdapter(getActivity(), arrayOfalllistquote);
        recyclerView.setAdapter(imageserveradapter);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // While not yet in load-more mode, the request is forced to page 2 whatever count
                // the scroll listener passes; later calls use its count as given.
                if (!loadings) {
                    current_page = 2;
                }
                cur_page = current_page;
                // Set before the task is built, so this request keeps the current start stamp and
                // its rows are kept unless a restart happens before it returns.
                loadings = true;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    // Offline, the tap-to-retry view replaces the footer spinner; cur_page already
                    // holds the page to ask for.
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    Toasty.error(getActivity(),getResources().getString(R.string.nonetwork),Toast.LENGTH_LONG).show();
                }
            }
        });

        fab_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fab.isOpened()) {
                    fab.close(true);
                }
                // cur_date is set before the network check, so the choice sticks even offline and
                // the next reload or refresh uses it.
                cur_date = 1;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        fab_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fab.isOpened()) {
                    fab.close(true);
                }
                // Same restart as the first button, with cur_date 2.
                cur_date = 2;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        fab_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fab.isOpened()) {
                    fab.close(true);
                }
                // Same restart again, with cur_date 3, the value the fragment starts with.
                cur_date = 3;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        // Retries the request for cur_page as it stands and leaves loadings alone, so the new task
        // is stamped and shown the same way as the one that failed.
        clickloadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    Toasty.error(getActivity(),getResources().getString(R.string.nonetwork),Toast.LENGTH_LONG).show();
                }
            }
        });

        ReloadHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    // The grid is shown again before the restart, since an offline path hid it.
                    ReloadHolder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Reload starts over: rows kept after an offline refresh or date change are
                    // cleared, so page 1 is not appended after them.
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://api.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    Toasty.error(getActivity(),getResources().getString(R.string.nonetwork),Toast.LENGTH_LONG).show();
                    ReloadHolder.setVisibility(View.VISIBLE);
                }
            }
        });

        // position indexes arrayOfalllistquote and the three arrays alike, because onPostExecute
        // builds the arrays from that list in the same order.
        imageserveradapter.setOnImageButtonClickListener(new ImageServerAdapter.OnImageButtonClickListener() {

            @Override
            public void onItemClick(View view, ItemLatest obj, int position) {

                pojoitem = arrayOfalllistquote.get(position);

                Intent intent = new Intent(getActivity(), SlideImageActivity.class);
                intent.putExtra("POSITION_ID", position);
                intent.putExtra("ORDER_ID", 3);
                // The arrays cover every page loaded so far, not just the last one, so the
                // position passed above points at the tapped image.
                intent.putExtra("IMAGE_ARRAY", allArrayImage);
                intent.putExtra("IMAGE_ARRAY_ID", allArrayImageID);
                intent.putExtra("IMAGE_CATID", allArrayImageCatid);
                startActivity(intent);

            }
        });
        return view;
    }
    /**
     * Adds 0.5 before truncating, rounding to the nearest pixel for positive dp: 16 dp at density
     * 1.5 is 24.0, plus 0.5, stored as 24; 48 dp at density 2 gives 96.
     */
    public int convertToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * The same conversion done through TypedValue.applyDimension and Math.round; 10 dp at density
     * 1.5 gives 15 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private class MyTask extends AsyncTask<String, Void, String> {
        // A request for page 1 counts a new start; a result from before the latest start is
        // for a list that has since been cleared.
        private final int start = loadings ? starts : ++starts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only a page-1 load shows the full loading view; a load-more relies on bottomLayout,
            // which the handler that started it has already shown.
            if (!loadings) {
                loading_dialog.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread; a null or empty string returned here is treated as a
            // server error in onPostExecute.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String json_string) {
            super.onPostExecute(json_string);
            // The fragment has left its activity, or the list was started over since: the
            // result is dropped.
            if (!isAdded() || start != starts) {
                return;
            }
            // Past the drop check, the loading view is hidden whether the response is usable or
            // not.
            loading_dialog.setVisibility(View.GONE);
            if (json_string != null && json_string.length() != 0) {
                ReloadHolder.setVisibility(View.GONE);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                try {

                    JSONObject json = new JSONObject(json_string);
                    // getJSONArray throws if "Quotes" is absent, which lands in the catch below;
                    // an empty array adds no rows but still rebuilds the arrays and stops the
                    // spinner.
                    JSONArray jsonArray = json.getJSONArray("Quotes");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemLatest objItem = new ItemLatest();

                        objItem.setImageid(objJson.getString("nid"));
                        objItem.setImageurl(objJson.getString("news_image"));
                        objItem.setImageshares(objJson.getString("sms_shares"));
                        objItem.setImagelikes(objJson.getString("sms_likes"));
                        objItem.setCatid(objJson.getString("cat_id"));
                        // Rows are appended, so a load-more page follows those already shown; a
                        // restart cleared the list before its request was sent.
                        arrayOfalllistquote.add(objItem);
                    }

                    // The lists are rebuilt from the whole of arrayOfalllistquote, not just the
                    // new page: after two pages of 10 rows each, all three arrays hold 20 entries.
                    allListImage.clear();
                    allListImageID.clear();
                    allListImageCatid.clear();

                    for (int i = 0; i < arrayOfalllistquote.size(); i++) {
                        objAllBean = arrayOfalllistquote.get(i);
                        allListImage.add(objAllBean.getImageurl());
                        // Each call returns a new array of the list's size; only the array from
                        // the last pass is used. The three arrays stay index-aligned with
                        // arrayOfalllistquote.
                        allArrayImage = allListImage.toArray(new String[0]);

                        allListImageCatid.add(objAllBean.getCatid());
                        allArrayImageCatid = allListImageCatid.toArray(new String[0]);

                        allListImageID.add(objAllBean.getImageid());
                        allArrayImageID = allListImageID.toArray(new String[0]);
                    }

                    // One notify after the whole page is parsed refreshes the grid with the
                    // appended rows.
                    imageserveradapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);

                } catch (JSONException e) {
                    // A malformed response only stops the spinner here; rows added before the bad
                    // entry remain in arrayOfalllistquote.
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toasty.error(getActivity(), getString(R.string.servererror),
                        Toast.LENGTH_SHORT, true).show();
                // A failed page-1 load offers the full reload view, which restarts from page 1; a
                // failed load-more offers the load-more view, which repeats the same cur_page.
                if (!loadings) {
                    ReloadHolder.setVisibility(View.VISIBLE);
                } else {
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds spacing around the cells of a grid with spanCount columns, working out each cell's
     * column from its adapter position.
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
            // Column is position modulo span count: with 2 columns, position 5 is in column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer math runs left to right as (column * spacing) / spanCount. With 2
                // columns and spacing 20, column 0 gets left 20 and right 10, column 1 gets left
                // 10 and right 20, so the outer edges and the middle gap (10 + 10) are all 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every cell gets bottom spacing, so each gap
                // between rows is one spacing wide.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with 2 columns and spacing 20, column 0 gets left 0 and right 10
                // and column 1 gets left 10 and right 0: a 20 gap in the middle and none at the
                // sides.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Here rows after the first get top spacing and no bottom is set, so row gaps come
                // from the tops alone and the first row sits flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
