/*
 * Shared base for the image grids. It binds any item type to a square thumbnail loaded with Glide
 * from the thumbnail base URL plus a name that each subclass extracts. Subclasses set the listener
 * through their own public listener type, and this class calls it with the tapped item and
 * position. The list is kept by reference, so size and contents always match the caller's list.
 */
package com.belralia.tamilvanakkam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belralia.tamilvanakkam.R;
import com.example.util.Constant;
import com.example.util.GlideApp;
import com.example.util.SquareImageViewMainCate;

import java.util.List;

/**
 * RecyclerView adapter that shows images as grid cells of their thumbnails, and reports taps to
 * the listener its subclass sets.
 */
public abstract class ImageGridAdapter<T> extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    private List<T> items;
    private Context ctx;
    /**
     * Package-private so that each subclass's typed setter can assign it. While it is null, taps
     * are ignored.
     */
    OnItemClickListener<T> mOnItemClickListener;

    /**
     * Package-private; each subclass exposes it through its own public subinterface.
     */
    interface OnItemClickListener<T> {
        void onItemClick(View view, T obj, int position);
    }

    /**
     * The image's name on the server.
     */
    abstract String getImageName(T item);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SquareImageViewMainCate image;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
        }
    }

    ImageGridAdapter(Context context, List<T> items) {
        this.ctx = context;
        // Kept by reference: the screens add pages to it, or clear it, and then notify.
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final T item = items.get(position);
        // The thumbnail URL is SERVER_IMAGE_CATEGORY followed by the name from getImageName.
        GlideApp.with(ctx).load(Constant.SERVER_IMAGE_CATEGORY + getImageName(item))
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_image)
                .into(holder.image);
        // Only the image is clickable, not the whole cell.
        holder.image.setOnClickListener(new View.OnClickListener() {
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
