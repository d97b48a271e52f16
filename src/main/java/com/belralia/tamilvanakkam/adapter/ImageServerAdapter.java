/*
 * Shows server images as a grid, using each item's imageurl as the name appended to the thumbnail
 * base URL. It lets callers set a listener typed for server items.
 */
package com.belralia.tamilvanakkam.adapter;

import android.content.Context;

import com.example.item.ItemLatest;

import java.util.List;

/**
 * Grid of the server's images.
 */
public class ImageServerAdapter extends ImageGridAdapter<ItemLatest> {

    /**
     * Public alias of the base listener, so classes outside this package can implement it.
     */
    public interface OnImageButtonClickListener extends OnItemClickListener<ItemLatest> {
    }

    public void setOnImageButtonClickListener(final OnImageButtonClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ImageServerAdapter(Context context, List<ItemLatest> items) {
        super(context, items);
    }

    @Override
    String getImageName(ItemLatest item) {
        // Holds only the file name; the base URL is added in ImageGridAdapter.
        return item.getImageurl();
    }
}
