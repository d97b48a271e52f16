/*
 * Shows a two-column grid of images, fetched page by page from a JSON feed. A date filter is
 * picked from three floating buttons, and the grid supports pull-to-refresh, endless scrolling and
 * retry views. Every request runs through MyTask, which appends parsed rows to the list shared
 * with the adapter and rebuilds three parallel arrays for the image viewer. Start-over requests
 * clear the list, reset loadings and ask for page 1, while load-more requests set loadings. The
 * starts counter lets MyTask drop results that arrive after a start-over.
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

public class TopFavFragment extends Fragment {
    View view;


    private SwipeRefreshLayout swipeRefreshLayout;


    private RecyclerView recyclerView;
    AlertDialogManager alert = new AlertDialogManager();
    public ImageServerAdapter imageserveradapter;
    /**
     * Each instance keeps its own views.
     */
    private RelativeLayout bottomLayout, ReloadHolder, clickloadmore, loading_dialog;
    /**
     * The all, week and month buttons set cur_date to 1, 2 and 3 and then start the list over.
     */
    private FloatingActionButton fab_all, fab_week, fab_month;
    private FloatingActionMenu fab;
    ItemLatest pojoitem;
    /**
     * List shared with the adapter: MyTask appends to it, start-over paths clear it, and grid
     * click positions index into it.
     */
    List<ItemLatest> arrayOfalllistquote;
    private ItemLatest objAllBean;
    /**
     * Sent as page_cat_img in every request; set to 2 in onCreateView.
     */
    int page_id;

    //Images
    ArrayList<String> allListImage;
    /**
     * Parallel arrays rebuilt from the whole list after each successful load, so index i in each
     * matches grid position i; they go whole to SlideImageActivity.
     */
    String[] allArrayImage;

    ArrayList<String> allListImageID;
    String[] allArrayImageID;

    ArrayList<String> allListImageCatid;
    String[] allArrayImageCatid;


    /**
     * Page sent by the next request: 1 on every start-over, then set by onLoadMore.
     */
    int cur_page = 1;
    /**
     * False while the list is being started over and true after a load-more; it decides which
     * spinner and which retry view MyTask shows.
     */
    private boolean loadings = false;
    // Counts the requests that start the list over from page 1.
    private int starts = 0;
    /**
     * Filter sent as cur_date; the starting 3 is the same value fab_month sets.
     */
    int cur_date = 3;
    /**
     * Holds its default 0 here, which feeds the swipe spinner offsets below.
     */
    int recyclerViewPaddingTop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image,
                container, false);


        recyclerView = view.findViewById(R.id.recyclerView);
        bottomLayout = view.findViewById(R.id.loadItemsLayout_recyclerView);
        ReloadHolder = view.findViewById(R.id.ReloadHolder);
        clickloadmore = view.findViewById(R.id.clickloadmore);
        loading_dialog = view.findViewById(R.id.Loading_dialog);
        // Two columns; the spacing decoration is given the same count so its column math matches
        // the grid.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);

        // Example: 10 dp at density 2.0 is 20 px, giving 20 px outer gaps and a 20 px middle gap
        // split 10 and 10.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        page_id = 2;



        // The spinner shows during the first load; onPostExecute turns it off on every path that
        // handles a result.
        swipeRefreshLayout.setRefreshing(true);


        arrayOfalllistquote = new ArrayList<>();
        allListImage = new ArrayList<String>();
        allListImageID = new ArrayList<String>();
        allListImageCatid = new ArrayList<String>();
        // Zero-length arrays, so the viewer extras are non-null even before a load finishes.
        allArrayImage = new String[allListImage.size()];
        allArrayImageID = new String[allListImageID.size()];
        allArrayImageCatid = new String[allListImageCatid.size()];

        fab = view.findViewById(R.id.fab);
        fab.setClosedOnTouchOutside(true);
        fab_all = view.findViewById(R.id.fab_all);
        fab_week = view.findViewById(R.id.fab_week);
        fab_month = view.findViewById(R.id.fab_month);

      if (JsonUtils.isNetworkAvailable(getActivity())) {
            // The adapter is created further down, but onPostExecute runs on the main thread only
            // after onCreateView returns, so the adapter is set by then.
            new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
        } else {
            alert.showAlertDialog(getActivity(), "Internet Connection Error", "Please connect to working Internet connection", false);
            ReloadHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loading_dialog.setVisibility(View.GONE);
            Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
        }



        // With padding 0 and density 2.0, start is -96 px and end is 32 px, so the spinner slides
        // in from above the top edge.
        int progressBarStart = recyclerViewPaddingTop - convertToPx(48);
        int progressBarEnd = recyclerViewPaddingTop + convertToPx(16);
        swipeRefreshLayout.setProgressViewOffset(true, progressBarStart, progressBarEnd);

        //for Swipe Refresh Layout Progress colors
        TypedValue typedValuePrimary = new TypedValue();
        TypedValue typedValueAccent = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);
        getActivity().getTheme().resolveAttribute(R.attr.colorAccent, typedValueAccent, true);
        // resolveAttribute fills data with the resolved color value for each theme attribute.
        int colorPrimary = typedValuePrimary.data;
        int colorAccent = typedValueAccent.data;
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorAccent);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    // Clearing before the request stops a refresh from appending page 1 after rows
                    // already shown; loadings is reset so the next scroll asks for page 2. The grid
                    // is told at once, so it binds no row that is gone.
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error", "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    // No task is started on this path, so the spinner is stopped here directly;
                    // otherwise it would keep turning.
                    swipeRefreshLayout.setRefreshing(false);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });


        imageserveradapter = new ImageServerAdapter(getActivity(), arrayOfalllistquote);

        recyclerView.setAdapter(imageserveradapter);

        // setOnScrollListener replaces any earlier scroll listener rather than adding another.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                // The first load-more after a reset always asks for page 2; the listener's own
                // page count is not used for it.
                cur_page = loadings ? current_page : 2;
                // Later requests count as load-more until a start-over sets this back to false;
                // MyTask reads it when constructed and in its callbacks.
                loadings = true;

                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    // cur_page keeps the page just asked for, so the load-more retry view requests
                    // that same page again.
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    Toasty.error(getActivity(), getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                }
            }
        });

        fab_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fab.isOpened()) {
                    fab.close(true);
                }
                // Set before the network check, so an offline tap still changes the filter used by
                // the next reload, while the old rows stay until then.
                cur_date = 1;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error", "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });


        fab_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fab.isOpened()) {
                    fab.close(true);
                }
                // Same steps as fab_all, with filter value 2.
                cur_date = 2;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error", "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });


        fab_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fab.isOpened()) {
                    fab.close(true);
                }
                // Same steps as fab_all, with filter value 3.
                cur_date = 3;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error", "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });


        clickloadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current cur_page and loadings unchanged, so a failed load-more
                // is asked for again and its rows are appended.
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    Toasty.error(getActivity(), getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                }
            }

        });
        ReloadHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    ReloadHolder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Reload starts over: rows kept after an offline refresh or filter are cleared,
                    // so page 1 is not appended after them.
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://quotes-feed.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);

                } else {
                    Toasty.error(getActivity(), getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                    ReloadHolder.setVisibility(View.VISIBLE);
                }
            }

        });

        imageserveradapter.setOnImageButtonClickListener(new ImageServerAdapter.OnImageButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest pojoitem, final int position) {

                // The viewer gets the position and the three parallel arrays; these line up with
                // grid positions because each load rebuilds them from the whole list.
                TopFavFragment.this.pojoitem = arrayOfalllistquote.get(position);

                Intent i = new Intent(getActivity(), SlideImageActivity.class);
                i.putExtra("POSITION_ID", position);
                i.putExtra("ORDER_ID", 3);
                i.putExtra("IMAGE_ARRAY", allArrayImage);
                i.putExtra("IMAGE_ARRAY_ID", allArrayImageID);
                i.putExtra("IMAGE_CATID", allArrayImageCatid);
                startActivity(i);

            }
        });


        return view;
    }

    /**
     * Example: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Adds 0.5 before truncating, which rounds positive values; for example, 48 dp at density 1.5
     * gives 72.5, which becomes 72 px.
     */
    public int convertToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Fetches one feed URL on a worker thread and handles the reply on the main thread; each
     * instance serves a single request.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        // A request for page 1 counts a new start; a result from before the latest start is
        // for a list that has since been cleared.
        private final int start = loadings ? starts : ++starts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A start-over shows the full loading view; for a load-more, the caller has already
            // shown bottomLayout instead.
            if (!loadings) {
                loading_dialog.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... arg) {

            // Runs off the main thread; the returned string is passed to onPostExecute.
            return JsonUtils.getJSONString(arg[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The fragment has left its activity, or the list was started over since: the
            // result is dropped.
            if (!isAdded() || start != starts) {
                return;
            }
            loading_dialog.setVisibility(View.GONE);
            // A null or empty response counts as a server error.
            if ((null == result || result.length() == 0)) {
                swipeRefreshLayout.setRefreshing(false);
                Toasty.error(getActivity(), getString(R.string.servererror), Toast.LENGTH_SHORT, true).show();
                // A failed start-over offers the full-screen reload, while a failed load-more
                // offers the tap-to-load-more view at the end of the list.
                if (!loadings) {
                    ReloadHolder.setVisibility(View.VISIBLE);
                } else {
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
            } else {

                ReloadHolder.setVisibility(View.GONE);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);

                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Each entry of the "Quotes" array must have all five keys; a missing key
                    // throws JSONException, which ends the loop, and the catch only stops the
                    // spinner.
                    JSONArray jsonArray = mainJson.getJSONArray("Quotes");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ItemLatest objItem = new ItemLatest();
                        objItem.setImageid(objJson.getString("nid"));
                        objItem.setImageurl(objJson.getString("news_image"));
                        objItem.setImageshares(objJson.getString("sms_shares"));
                        objItem.setImagelikes(objJson.getString("sms_likes"));
                        objItem.setCatid(objJson.getString("cat_id"));


                        // Appended after rows already shown; start-over paths cleared the list
                        // first, so page 1 lands on an empty list.
                        arrayOfalllistquote.add(objItem);

                    }
                    // Rebuilt from the whole list, not just this page. Example: after page 1 with
                    // 10 rows and page 2 with 10 rows, each array holds 20 entries.
                    allListImage.clear();
                    allListImageID.clear();
                    allListImageCatid.clear();
                    for (int i = 0; i < arrayOfalllistquote.size(); i++) {

                        objAllBean = arrayOfalllistquote.get(i);
                        allListImage.add(objAllBean.getImageurl());
                        // A new array of the list's size, never the previous, possibly longer, one.
                        allArrayImage = allListImage.toArray(new String[0]);

                        allListImageCatid.add(objAllBean.getCatid());
                        allArrayImageCatid = allListImageCatid.toArray(new String[0]);

                        allListImageID.add(objAllBean.getImageid());
                        allArrayImageID = allListImageID.toArray(new String[0]);


                    }

                    // Redraws the whole grid for the appended rows; an empty "Quotes" array leaves
                    // the list unchanged but still stops the spinner.
                    imageserveradapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }


            }
        }
    }

    /**
     * Insets each grid cell so gaps come out even; spanCount must equal the layout manager's span
     * count.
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
            int position = parent.getChildAdapterPosition(view);
            // Column from position holds while every item takes a single span.
            int column = position % spanCount;

            if (includeEdge) {
                // Example with spanCount 2 and spacing 20: column 0 gets left 20 and right 10,
                // column 1 gets left 10 and right 20, so the outer edges and the middle gap are
                // all 20.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing, and every row gets bottom spacing, so rows
                // are separated by one gap each.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, with spanCount 2 and spacing 20: column 0 gets 0 and 10, column 1
                // gets 10 and 0, so the outer edges are 0, the middle gap is 20, and top spacing
                // starts from the second row.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

}
