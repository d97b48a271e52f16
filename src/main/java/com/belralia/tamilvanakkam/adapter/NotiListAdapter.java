/*
 * Lists notifications in row_notification rows: the message is bold while its status is 0, the
 * time shows as a relative span plus the raw date, and the image depends on the notification type.
 * Taps on a row and on its delete button go to two separate listeners. Selection is kept by
 * position in a SparseBooleanArray: toggleSelection and clearSelections change it,
 * onBindViewHolder shows it through the activated state, and getSelectedItems and
 * removeSelectedItem turn those positions back into Noti objects. Because selection is stored by
 * position, it refers to whatever item sits at that index when it is read.
 */
package com.belralia.tamilvanakkam.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.tamilvanakkam.R;
import com.example.favorite.Noti;
import com.example.util.GlideApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NotiListAdapter extends RecyclerView.Adapter<NotiListAdapter.ViewHolder> {

    private List<Noti> original_items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;
    /**
     * Highest position animated so far, starting at -1 so the first bind animates.
     */
    private int lastPosition = -1;
    /**
     * Holds only selected positions: deselecting deletes the key, so size() is the number of
     * selected rows.
     */
    private SparseBooleanArray selectedItems;

    public interface OnItemClickListener {
        void onItemClick(View view, Noti obj, int position);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, Noti obj, int position);
    }

    public void setOnMoreButtonClickListener(OnMoreButtonClickListener mItemClickListener) {
        this.onMoreButtonClickListener = mItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The constructor keeps the caller's list itself, so clear and addAll change that same list;
     * passing the adapter's own list here would leave it empty because clear runs first.
     */
    public void setListItems(List<Noti> items) {
        this.original_items.clear();
        this.original_items.addAll(items);
    }

    public NotiListAdapter(Context context, List<Noti> items) {
        this.ctx = context;
        this.original_items = items;
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final Noti item = original_items.get(position);
        holder.title.setText(item.getPMessage());
        // A status of 0 (new) makes the title bold; a seen one is set back to normal.
        if(item.getPStatus()==0){
            holder.title.setTypeface(null, Typeface.BOLD);
        }else{
            holder.title.setTypeface(null, Typeface.NORMAL);
        }
        // A null date compares now with now, giving a zero-minute span; any other date is parsed
        // with getDateInMillis.
        long now=System.currentTimeMillis();
        String relative_date;
        if(item.getPDate()==null){
            relative_date = DateUtils.getRelativeTimeSpanString(System.currentTimeMillis(), now, DateUtils.MINUTE_IN_MILLIS).toString();
        }else{
            relative_date = DateUtils.getRelativeTimeSpanString(getDateInMillis(item.getPDate().toString()), now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        holder.time.setText(relative_date+" ("+item.getPDate()+")");

        // Types 2 and 4 load their own image; any other type gets the plain image, so a recycled
        // view does not keep the picture of the row it showed before.
        switch(item.getPType()){
            case 2:
                String singleImagePath="http://content.example/upload/thumbs/"+item.getPFilename();
                GlideApp.with(ctx).load(singleImagePath)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.ic_image)
                        .into(holder.image);
                break;
            case 4:
                String categoryimagePath="@drawable/cat"+item.getPCatid();
                // getIdentifier with a null type reads "@drawable/catN" as a bundled drawable
                // name, for example category 7 looks for drawable cat7; it returns 0 when no such
                // drawable exists.
                int imageResource = ctx.getResources().getIdentifier(categoryimagePath, null, ctx.getPackageName());
                // With no bundled image the category image is fetched from the server, with cat100
                // shown while loading and on failure.
                if(imageResource==0){
                    String _imagePath="http://content.example/images/categories/cat"+item.getPCatid()+".jpg";
                    GlideApp.with(ctx).load(_imagePath)
                            .placeholder(R.drawable.cat100)
                            .error(R.drawable.cat100)
                            .into(holder.image);
                }else{
                    GlideApp.with(ctx).load(imageResource)
                            .into(holder.image);
                }
                break;
            default:
                GlideApp.with(ctx).load(R.drawable.ic_image).into(holder.image);
        }

        // Only rows past the highest position animated so far slide in, so scrolling back up shows
        // no animation.
        setAnimation(holder.itemView, position);
        // The listeners are set again on each bind and capture this bind's item and position; with
        // no listener registered a tap is ignored.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });

        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMoreButtonClickListener != null) {
                    onMoreButtonClickListener.onItemClick(view, item, position);
                }
            }
        });

        // Activated mirrors the selection, so a recycled view drops the state of the row it showed
        // before.
        holder.lyt_parent.setActivated(selectedItems.get(position, false));
    }

    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        // Rebinds only this row, which updates its activated state.
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void removeSelectedItem(){
        // removeAll drops every element that equals a selected item; the selection itself is left
        // as it was.
        List<Noti> items=getSelectedItems();
        this.original_items.removeAll(items);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps keys in ascending order, so items come back in list order; each key
     * must still be a valid index in the list.
     */
    public List<Noti> getSelectedItems() {
        List<Noti> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(original_items.get(selectedItems.keyAt(i)));
        }
        return items;
    }

    /**
     * Parses text such as a day number, full month name, four-digit year and 12-hour time with an
     * AM/PM marker, using the default locale for month and marker names. On a ParseException it
     * prints the trace and returns 0, which is the epoch, so the relative span counts from then.
     */
    public static long getDateInMillis(String srcDate) {
        SimpleDateFormat desiredFormat= new SimpleDateFormat("d MMMM yyyy, hh:mm aa");
        try {
            return desiredFormat.parse(srcDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    public void remove(int position){
        original_items.remove(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public ImageView image;
        public ImageView bt_delete;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            time = v.findViewById(R.id.time);
            image = v.findViewById(R.id.image);
            bt_delete = v.findViewById(R.id.bt_delete);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the Noti's own id as the RecyclerView item id.
        return original_items.get(position).getId();
    }

}
