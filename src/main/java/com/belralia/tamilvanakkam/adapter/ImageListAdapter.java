package com.belralia.tamilvanakkam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belralia.tamilvanakkam.R;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.example.util.GlideApp;
import com.example.util.SquareImageViewMainCate;

import java.util.List;

/**
 * RecyclerView adapter that shows saved favourites as grid cells of their thumbnails, and reports
 * taps through OnImageButtonClickListener.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    private List<Pojo> items;
    private Context ctx;
    private OnImageButtonClickListener mOnImageButtonClickListener;

    public interface OnImageButtonClickListener {
        void onItemClick(View view, Pojo obj, int position);
    }

    public void setOnImageButtonClickListener(final OnImageButtonClickListener mItemClickListener) {
        this.mOnImageButtonClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SquareImageViewMainCate image;

        public ViewHolder(View v) {
            super(v);
            image = (SquareImageViewMainCate) v.findViewById(R.id.image);
        }
    }

    public ImageListAdapter(Context context, List<Pojo> items) {
        this.ctx = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Pojo item = items.get(position);
        // PQuote holds the saved image's name.
        GlideApp.with(ctx).load(Constant.SERVER_IMAGE_CATEGORY + item.getPQuote())
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_image)
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnImageButtonClickListener != null) {
                    mOnImageButtonClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
