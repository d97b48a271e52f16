/*
 * Binds a list of categories to rows that show the category name and a banner image loaded with
 * Glide. The adapter keeps the caller's list rather than a copy, so rows follow that list once the
 * caller notifies. A click listener set on each bind reports the bound item and its position to
 * the optional OnItemClickListener.
 */
package com.belralia.tamilvanakkam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.tamilvanakkam.R;
import com.example.favorite.Cojo;
import com.example.util.Constant;
import com.example.util.GlideApp;
import com.example.util.SquareImageViewMain;

import java.util.List;

/**
 * RecyclerView adapter that shows each category as its name over its banner image, and reports
 * row taps through OnItemClickListener.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    private List<Cojo> items;
    private Context ctx;
    /**
     * Optional; until it is set, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Cojo obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public SquareImageViewMain image;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            image = v.findViewById(R.id.image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    public CategoryListAdapter(Context context, List<Cojo> items) {
        // Used as Glide's context for every banner load.
        this.ctx = context;
        // Kept by reference, so the caller's changes show after a notify call.
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Cojo item = items.get(position);
        holder.title.setText(item.getCatname());
        // The banner URL is built from the category id, for example SERVER_CATEGORY_IMAGE + "7" +
        // ".jpg" for category 7. The same drawable serves as both placeholder and error image.
        GlideApp.with(ctx).load(Constant.SERVER_CATEGORY_IMAGE + item.getCId() + ".jpg")
                .placeholder(R.drawable.cat100)
                .error(R.drawable.cat100)
                .into(holder.image);
        // Set again on every bind, so a recycled row reports its current item and position.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
