package com.belralia.tamilvanakkam;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when the grid is scrolled to within
 * VISIBLE_THRESHOLD items of its end, once, and again only after more items have arrived.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 2;
    private final GridLayoutManager mLayoutManager;
    private int previousTotal = 0;
    /**
     * Starts true, so the first page's arrival arms the listener instead of asking for a page.
     */
    private boolean loading = true;
    /**
     * The caller loads page 1 itself, so the first onLoadMore gets 2.
     */
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        // A list that shrank (a refresh) waits for its new items like a first load, and counts its
        // pages from 1 again.
        if (totalItemCount < previousTotal) {
            previousTotal = 0;
            loading = true;
            current_page = 1;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // For example, 20 items with 6 shown from position 12 gives 14 <= 12 + 2, so the next page
        // is asked for.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
