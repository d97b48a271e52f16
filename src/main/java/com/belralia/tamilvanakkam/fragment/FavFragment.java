/*
 * Shows the user's saved categories as a vertical list read from the local database, and opens the
 * favourites screen for a tapped category. When the view is created, onCreateView builds a linear
 * RecyclerView, reads the list once through DatabaseHandler and gives it to CategoryListAdapter.
 * The click listener then puts the tapped Cojo, its name and its id into an intent for
 * ActivityFavourite.
 */
package com.belralia.tamilvanakkam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.belralia.tamilvanakkam.ActivityFavourite;
import com.belralia.tamilvanakkam.R;
import com.belralia.tamilvanakkam.adapter.CategoryListAdapter;
import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class FavFragment extends Fragment {

    List<Cojo> arrayOfcategorylist;
    /**
     * Extra key under which the tapped Cojo travels in the intent. Whatever reads the intent must
     * use this same key.
     */
    public static String KEY_FRIEND = "com.sample.FRIEND";
    public CategoryListAdapter categorylistadapter;
    Cojo itemcategorylist;
    View view;
    DatabaseHandler db;
    private RecyclerView recyclerView;

    private ACProgressFlower loadingdialog;
    //Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;
    public FavFragment() {

        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it (false), because the fragment manager adds the
        // returned view to the container itself.
        view = inflater.inflate(R.layout.fragment_categories, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that changes in the adapter's contents do not change the
        // list's own bounds, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity().getApplicationContext());
        // The application context lets the handler outlive this activity.
        db = new DatabaseHandler(getActivity().getApplicationContext());
        // The list is read once, on the main thread, when the view is made. The arguments are
        // passed as they stand.
        arrayOfcategorylist = db.getcatlist(1000, getString(R.string.others));
        categorylistadapter = new CategoryListAdapter(getActivity(), arrayOfcategorylist);
        recyclerView.setAdapter(categorylistadapter);
        //Adding Category List Item Click Event
        categorylistadapter.setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Cojo obj, int position) {
                // The extras below come from obj as the adapter passes it, not from this field.
                itemcategorylist = arrayOfcategorylist.get(position);
                Intent searchintent = new Intent(getActivity(), ActivityFavourite.class);
                // This putExtra overload compiles only because Cojo is Serializable or Parcelable.
                searchintent.putExtra(KEY_FRIEND, obj);
                searchintent.putExtra("CATEGORY_TITLE", obj.getCatname()); // CATEGORY TITLE
                searchintent.putExtra("CATEGORYLIST_CIDD", obj.getCId());
                startActivity(searchintent);
            }
        });
        return view;
    }

}
