package com.belralia.tamilvanakkam.adapter;

import android.content.Context;

import com.example.item.ItemLatest;

import java.util.List;

/**
 * The image grid adapter under the name the category screen uses.
 */
public class ImageCatAdapter extends ImageServerAdapter {

    /**
     * Adds nothing; the list is kept by reference, as in ImageGridAdapter.
     */
    public ImageCatAdapter(Context context, List<ItemLatest> items) {
        super(context, items);
    }
}
