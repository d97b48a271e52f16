/*
 * Shows a category list loaded from a local database and opens ActivityImageCategories for the
 * tapped row. onCreateView sets up the list and reads a festival number and name from shared
 * preferences. It passes both values to the database query and attaches the adapter. The click
 * listener then takes the intent's title and id either from the tapped row or from those same two
 * stored values.
 */
package com.belralia.tamilvanakkam.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.belralia.tamilvanakkam.ActivityImageCategories;
import com.belralia.tamilvanakkam.R;
import com.belralia.tamilvanakkam.adapter.CategoryListAdapter;
import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class MainCategoriesFragment extends Fragment {

    /**
     * Extra key for the tapped Cojo; both click branches attach the row under this same string.
     */
    public static String KEY_FRIEND = "com.appmaker.FRIEND";
    View view;
    private RecyclerView recyclerView;
    public CategoryListAdapter categorylistadapter;
    DatabaseHandler db;
    List<Cojo> arrayOfcategorylist;

    Cojo itemcategorylist;
    private ACProgressFlower loadingdialog;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_categories,
                container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Lets the list skip a full relayout when adapter contents change, since its own size does
        // not depend on them.
        recyclerView.setHasFixedSize(true);
        // Get the Analytics instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity().getApplicationContext());



        SharedPreferences pref = getActivity().getSharedPreferences("myPrefs",
                getActivity().MODE_PRIVATE);
        // When nothing was stored these defaults apply: festival 0 and an empty name go to the
        // query and, for high ids, into the intent.
        int festivel = pref.getInt("festivel", 0);
        String festname = pref.getString("festname","");


        db = new DatabaseHandler(getActivity().getApplicationContext());
        // This same list instance is handed to the adapter and read by the click listener, so an
        // adapter position indexes straight into it.
        arrayOfcategorylist = db.getcatlist(festivel, festname);
        categorylistadapter = new CategoryListAdapter(getActivity(), arrayOfcategorylist);
        recyclerView.setAdapter(categorylistadapter);

        // Categories below 4 use their own title and id; others open the current festival
        categorylistadapter
                .setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, Cojo pojoitem, final int position) {
                        itemcategorylist = arrayOfcategorylist.get(position);
                          // Example: a row with id 2 sends its own name and 2, while a row with id
                          // 7 sends the stored festival name and number; the row itself is
                          // attached in both cases.
                          if (pojoitem.getCId() < 4) {


                            Intent intent = new Intent(getActivity(), ActivityImageCategories.class);
                            intent.putExtra(KEY_FRIEND, pojoitem);
                            intent.putExtra("CATEGORY_TITLE", pojoitem.getCatname());
                            intent.putExtra("CATEGORYLIST_CIDD", pojoitem.getCId());
                            startActivity(intent);
                          } else {
                            Intent intent = new Intent(getActivity(), ActivityImageCategories.class);
                            intent.putExtra(KEY_FRIEND, pojoitem);
                            // festname and festivel were read once when the view was built, so a
                            // later preference change is seen only after the view is made again.
                            intent.putExtra("CATEGORY_TITLE", festname);
                            intent.putExtra("CATEGORYLIST_CIDD", festivel);
                            startActivity(intent);


                        }

                    }
                });

        return view;
    }
}
