/*
 * Shows the saved favourites as an image grid. It takes the image name from the favourite's PQuote
 * field and lets callers set a listener typed for favourites.
 */
package com.belralia.tamilvanakkam.adapter;

import android.content.Context;

import com.example.favorite.Pojo;

import java.util.List;

/**
 * Grid of the saved favourites.
 */
public class ImageListAdapter extends ImageGridAdapter<Pojo> {

    /**
     * Public alias of the base listener, so classes outside this package can implement it.
     */
    public interface OnImageButtonClickListener extends OnItemClickListener<Pojo> {
    }

    public void setOnImageButtonClickListener(final OnImageButtonClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ImageListAdapter(Context context, List<Pojo> items) {
        super(context, items);
    }

    /**
     * PQuote holds the saved image's name.
     */
    @Override
    String getImageName(Pojo item) {
        return item.getPQuote();
    }
}
