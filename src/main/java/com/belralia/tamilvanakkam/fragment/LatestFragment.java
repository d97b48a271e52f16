/*
 * Shows a two-column grid of images that it fetches page by page from a JSON server, with
 * pull-to-refresh, endless scrolling, a retry row for failed page loads and a reload panel for a
 * failed first load. Each request runs in a MyTask. Its onPostExecute appends the parsed "Quotes"
 * entries to arrayOfalllistquote and rebuilds three parallel string arrays (image URLs, ids,
 * category ids), which a tap passes to SlideImageActivity together with the tapped position.
 * cur_page picks the page requested, and loadings tells whether the list has gone past page 1,
 * which decides between the full-screen loader and the bottom loader. starts numbers each restart,
 * so a task begun before a refresh or reload drops its result. A refresh or reload must clear the
 * list, notify the adapter, and reset loadings and cur_page before it builds the next MyTask,
 * because the task reads loadings when it is constructed.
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

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestFragment extends Fragment {

    List<ItemLatest> arrayOfalllistquote;
    private RecyclerView recyclerView;
    /**
     * Each instance keeps its own views, so an older instance's task updates its own views.
     */
    private RelativeLayout ReloadHolder, bottomLayout, clickloadmore, loading_dialog;
    ItemLatest pojoitem;
    public ImageServerAdapter imageserveradapter;
    View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Page number sent with the next request. It is reset to 1 on refresh and reload and moved
     * forward by scroll loads.
     */
    int cur_page = 1;
    /**
     * Sent in every request as it stands, like page_id.
     */
    int cur_date = 3;
    int page_id;
    /**
     * Get ALL Data : Section START
     **/

    // Vars
    private ItemLatest objAllBean;
    /**
     * The three arrays handed to SlideImageActivity. After each successful load they hold one
     * entry per grid row, so index i describes row i.
     */
    String[] allArrayImage;
    String[] allArrayImageID;
    String[] allArrayImageCatid;
    ArrayList<String> allListImage;
    ArrayList<String> allListImageID;
    ArrayList<String> allListImageCatid;
    /**
     * False until the first scroll load. It decides which loader shows, which page a scroll load
     * asks for, and whether a new MyTask counts as a fresh start.
     */
    private boolean loadings = false;
    // Counts the requests that start the list over from page 1.
    private int starts = 0;
    int recyclerViewPaddingTop;
    /**
     * Get ALL Data : Section END
     **/
    public LatestFragment() {
        // Required empty public constructor
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_latest, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        bottomLayout = view.findViewById(R.id.loadItemsLayout_recyclerView);
        ReloadHolder = view.findViewById(R.id.ReloadHolder);
        clickloadmore = view.findViewById(R.id.clickloadmore);
        loading_dialog = view.findViewById(R.id.Loading_dialog);
        // Span 2 here must match the decoration's spanCount, or the column arithmetic in
        // getItemOffsets lands on the wrong side.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // 10dp of spacing, converted to pixels, with outer edges included.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        page_id = 1;
        // The spinner starts at once. Each branch of MyTask.onPostExecute stops it.
        swipeRefreshLayout.setRefreshing(true);
        /**
         * Get ALL Data : Section START
         **/
        arrayOfalllistquote = new ArrayList<ItemLatest>();
        // ArrayList
        allListImage = new ArrayList<>();
        allListImageID = new ArrayList<>();
        allListImageCatid = new ArrayList<>();
        // Array
        allArrayImage = new String[allListImage.size()];
        allArrayImageID = new String[allListImageID.size()];
        allArrayImageCatid = new String[allListImageCatid.size()];
        // loadings is still false, so this first MyTask counts a new start and shows the
        // full-screen loader.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute("http://quotes-server.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
        } else {
            // Offline at creation: the reload panel replaces the grid.
            alert.showAlertDialog(getActivity(), "Internet Connection Error", "Please connect to working Internet connection", false);
            ReloadHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loading_dialog.setVisibility(View.GONE);
            Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
        }
        /**
         * Get ALL Data : Section END
         **/
        //SWIPE
        int start = recyclerViewPaddingTop - convertToPx(48);
        int end = recyclerViewPaddingTop + convertToPx(16);
        // recyclerViewPaddingTop is never assigned and stays 0. At density 2.0 the spinner
        // therefore travels from -96px to 32px.
        swipeRefreshLayout.setProgressViewOffset(true, start, end);

        TypedValue typedValuePrimary = new TypedValue();
        TypedValue typedValueAccent = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);
        getActivity().getTheme().resolveAttribute(R.attr.colorAccent, typedValueAccent, true);
        int colorPrimary = typedValuePrimary.data;
        int colorAccent = typedValueAccent.data;
        swipeRefreshLayout.setColorSchemeColors(colorPrimary,colorAccent);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    // A refresh clears the list and sets loadings back to false, so the next
                    // request shows the full-screen loader and the next scroll load starts again
                    // at page 2. The grid is told at once, so it binds no row that is gone.
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    // The MyTask is built only after loadings is reset, so it increments starts.
                    // Any task still in flight then finds its own start older and drops its
                    // result.
                    new MyTask().execute("http://quotes-server.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    alert.showAlertDialog(getActivity(), "Internet Connection Error", "Please connect to working Internet connection", false);
                    ReloadHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loading_dialog.setVisibility(View.GONE);
                    // No task will run, so the spinner is stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                    Toasty.error(getActivity(), "No Network Connection!!!", Toast.LENGTH_SHORT, true).show();
                }
            }

        });
        // The adapter is created after the first MyTask is launched, yet before it is used.
        // onPostExecute is posted to the main thread and cannot run until onCreateView returns.
        imageserveradapter = new ImageServerAdapter(getActivity(), arrayOfalllistquote);
        recyclerView.setAdapter(imageserveradapter);
        // RecyclerView Scroll Listener
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The first scroll load asks for page 2 whatever current_page holds, because page
                // 1 came from the start request. After that the listener's page number is used as
                // given. Once loadings is true, MyTask reuses the current starts value, so a page
                // result survives unless a refresh or reload happens first.
                cur_page = loadings ? current_page : 2;
                loadings = true;
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    // A page load shows only the bottom loader. MyTask.onPreExecute skips the
                    // full-screen one once loadings is true.
                    bottomLayout.setVisibility(View.VISIBLE);
                    new MyTask().execute("http://quotes-server.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    // Offline: cur_page stays at the page just asked for, so the retry row
                    // requests that same page.
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    Toasty.error(getActivity(), getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Click load more listener
        clickloadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry sends cur_page unchanged and leaves loadings alone, so it does not
                // count as a new start.
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    new MyTask().execute("http://quotes-server.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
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
                    // Reload starts over like a refresh: rows kept after an offline refresh are
                    // cleared, so page 1 is not appended after them.
                    arrayOfalllistquote.clear();
                    imageserveradapter.notifyDataSetChanged();
                    loadings = false;
                    cur_page = 1;
                    new MyTask().execute("http://quotes-server.example/and-apis-tv?page_cat_img=" + page_id + "&page=" + cur_page + "&cur_date=" + cur_date);
                } else {
                    // The panel stays up so the user can tap again.
                    Toasty.error(getActivity(), getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
                    ReloadHolder.setVisibility(View.VISIBLE);
                }
            }
        });
        imageserveradapter.setOnImageButtonClickListener(new ImageServerAdapter.OnImageButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest obj, int position) {
                // The intent identifies the tapped image by position, not by this field.
                pojoitem = arrayOfalllistquote.get(position);
                Intent slideimage = new Intent(getActivity(), SlideImageActivity.class);
                // The position indexes the three arrays below, which line up with the list rows
                // after the last load.
                slideimage.putExtra("POSITION_ID", position);
                slideimage.putExtra("ORDER_ID", 3);
                slideimage.putExtra("IMAGE_ARRAY", allArrayImage);
                slideimage.putExtra("IMAGE_ARRAY_ID", allArrayImageID); // ALL LIST IMAGE ID
                slideimage.putExtra("IMAGE_CATID", allArrayImageCatid);
                startActivity(slideimage);
            }
        });
        return view;
    }


    /**
     * Rounds by adding 0.5 before truncating. For example, 10dp at density 2.625 gives 26.25 + 0.5
     * = 26.75, which becomes 26.
     */
    public int convertToPx(int dp) {
        Resources resources = getResources();
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Adds equal gaps around cells in a grid of spanCount columns. The column comes from the
     * adapter position modulo spanCount.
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
                // Example with spanCount 2 and spacing 20px. Column 0 gets left 20 and right 10.
                // Column 1 gets left 20 - 10 = 10 and right 20. The outer edges are therefore 20,
                // and the inner gap is 10 + 10 = 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing. Every row gets bottom spacing, so row gaps
                // match the column gaps.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, using the same numbers, column 0 gets left 0 and right 20 - 10 =
                // 10. Column 1 gets left 10 and right 20 - 20 = 0. That leaves a 20px inner gap
                // and no outer margins, and top spacing starts from the second row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales by the display density, and Math.round rounds to the nearest
        // pixel. For example, 10dp at density 3 gives 30px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Fetches one URL in the background and applies it on the main thread. Its start field is set
     * when the task is constructed, before execute, so it reads loadings and starts as the caller
     * left them.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        // A request for page 1 counts a new start; a result from before the latest start is
        // for a list that has since been cleared.
        private final int start = loadings ? starts : ++starts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The full-screen loader appears only for page-1 requests. For page loads the caller
            // has already shown bottomLayout.
            if (!loadings) {
                loading_dialog.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected String doInBackground(String... params) {
            // This runs off the main thread. A null or empty return is treated as a failed load in
            // onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Example: a page-2 task captures starts = 1, then a refresh builds a task that makes
            // starts 2. When the page-2 result arrives, 1 != 2, so its rows are not appended to
            // the refreshed list. The isAdded check also keeps getString below from being called
            // on a detached fragment.
            super.onPostExecute(result);
            // The fragment has left its activity, or the list was started over since: the
            // result is dropped.
            if (!isAdded() || start != starts) {
                return;
            }

            loading_dialog.setVisibility(View.GONE);
            // Any non-empty result hides every retry control before parsing.
            if (result != null && result.length() != 0) {
                ReloadHolder.setVisibility(View.GONE);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                try {
                    // getJSONArray and getString throw JSONException when a key is missing. The
                    // catch only stops the spinner, so entries added before the bad one stay in
                    // the list while the arrays keep their earlier contents.
                    JSONObject jsonObject = new JSONObject(result);
                    //Getting the Parent Node
                    JSONArray jsonArray = jsonObject.getJSONArray("Quotes");
                    //looping through all the elements in json array
                    for (int i = 0; i < jsonArray.length(); i++) {
                        //Getting json object
                        JSONObject json_obj = jsonArray.getJSONObject(i);
                        // Adding data into ItemLatest list
                        ItemLatest obj_itemlatest = new ItemLatest();
                        obj_itemlatest.setImageid(json_obj.getString("nid"));
                        obj_itemlatest.setImageurl(json_obj.getString("news_image"));
                        obj_itemlatest.setImageshares(json_obj.getString("sms_shares"));
                        obj_itemlatest.setImagelikes(json_obj.getString("sms_likes"));
                        obj_itemlatest.setCatid(json_obj.getString("cat_id"));
                        // New entries are appended, so a page follows the pages already loaded.
                        arrayOfalllistquote.add(obj_itemlatest);
                    }

                    /**
                     * Get ALL Data : Section START
                     **/
                    // Clear ArrayList
                    allListImage.clear();
                    allListImageID.clear();
                    allListImageCatid.clear();
                    // Add ALl Images
                    for (int i = 0; i < arrayOfalllistquote.size(); i++) {
                        objAllBean = arrayOfalllistquote.get(i);
                        allListImage.add(objAllBean.getImageurl());
                        // A new array each time, of the list's size: the previous one may be
                        // longer, after a refresh.
                        allArrayImage = allListImage.toArray(new String[0]);
                        allListImageCatid.add(objAllBean.getCatid());
                        allArrayImageCatid = allListImageCatid.toArray(new String[0]);
                        allListImageID.add(objAllBean.getImageid());
                        allArrayImageID = allListImageID.toArray(new String[0]);
                    }
                    /**
                     * Get ALL Data : Section END
                     **/
                    imageserveradapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                // An empty or null result stops the spinner and reports a server error.
                swipeRefreshLayout.setRefreshing(false);
                Toasty.error(getActivity(), getString(R.string.servererror), Toast.LENGTH_SHORT, true).show();
                // Empty response: offer reload on first page, load more otherwise
                if (!loadings) {
                    // A failed page-1 load shows the reload panel, which starts the list over.
                    ReloadHolder.setVisibility(View.VISIBLE);
                } else {
                    // A failed page load shows the retry row, and cur_page still names the page
                    // that failed.
                    clickloadmore.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
