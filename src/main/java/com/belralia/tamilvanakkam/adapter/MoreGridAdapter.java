/*
 * Shows a grid of ItemMore entries from the row_more layout, each with a title and a
 * circle-cropped image loaded through Glide from a resource id. Rows slide in from the bottom the
 * first time a higher position is bound, and a tap on a row is passed to the registered listener
 * with its item and position. The adapter keeps the caller's list itself rather than a copy, so
 * changes to that list show up here once the RecyclerView is notified.
 */
package com.belralia.tamilvanakkam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.tamilvanakkam.R;
import com.bumptech.glide.request.RequestOptions;
import com.example.item.ItemMore;
import com.example.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class MoreGridAdapter extends RecyclerView.Adapter<MoreGridAdapter.ViewHolder> {

    private List<ItemMore> filtered_items = new ArrayList<>();
    private Context ctx;
    private MoreGridAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Highest position animated so far; -1 means no row has been bound yet.
     */
    private int lastPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, ItemMore obj, int position);
    }

    public void setOnItemClickListener(final MoreGridAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public ImageView image;
        public TextView time;
        public LinearLayout lyt_parent;

        /**
         * Only title, image and lyt_parent are looked up, so content and time stay null for this
         * layout.
         */
        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            image = v.findViewById(R.id.image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }

    }

    public MoreGridAdapter(Context context,  List<ItemMore> items) {
        this.ctx = context;
        this.filtered_items = items;
    }

    @Override
    public MoreGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more, parent, false);
        return new MoreGridAdapter.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MoreGridAdapter.ViewHolder holder, final int position) {
        final ItemMore item = filtered_items.get(position);

        holder.title.setText(item.getMoreName());

        // Integer.valueOf hands Glide an Integer, which it loads as a drawable resource id; it is
        // scaled to 100x100 and then cut to a circle.
        GlideApp.with(ctx).load(Integer.valueOf(item.getImageId()))
                .override(100, 100)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.image);

        setAnimation(holder.itemView, position);
        // The listener is replaced on every bind, so it always holds the item and position of the
        // latest bind; a tap before setOnItemClickListener is called does nothing.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });

    }

    /**
     * Animates a row only when its position is beyond every one animated before. Example: after
     * positions 0 to 5 are bound lastPosition is 5, so scrolling back to 3 shows no animation,
     * while binding 6 animates and sets lastPosition to 6.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

}
