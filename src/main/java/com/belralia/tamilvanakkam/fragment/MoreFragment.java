/*
 * Builds the More tab as a list of the entries from Morearraylist and turns a tap on an entry into
 * navigation. Entries 0 to 2 replace the main container with a fragment on the back stack. Entry 3
 * opens a separate activity instead. Each tab change in MainActivity clears these back-stack
 * entries.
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

import com.belralia.tamilvanakkam.R;
import com.belralia.tamilvanakkam.adapter.MoreGridAdapter;
import com.example.item.ItemMore;
import com.example.util.Morearraylist;
import com.example.util.policy;

/**
 * The More list; its items open, in Morearraylist's order, top shared, top favourites, the
 * favourites and the about page. Back returns to this list.
 */
public class MoreFragment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is itself the RecyclerView, hence the cast and returning it
        // directly.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_categories, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MoreGridAdapter adapter = new MoreGridAdapter(getActivity(), Morearraylist.getMoreData(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ItemMore obj, int position) {
                // The about entry starts an activity with PAGE_ID 1, so the fragment back stack is
                // not touched.
                if (position == 3) {
                    Intent intent = new Intent(getActivity(), policy.class);
                    intent.putExtra("PAGE_ID", 1);
                    startActivity(intent);
                    return;
                }
                // Position 0 gives top shared and 1 gives top favourites; 2, and any other
                // position below 3, gives the favourites.
                Fragment fragment = position == 0 ? new TopSharedFragment()
                        : position == 1 ? new TopFavFragment() : new FavFragment();
                // Added to the back stack so MainActivity's back handling pops it instead of
                // opening the close screen.
                getFragmentManager().beginTransaction().replace(R.id.container, fragment)
                        .addToBackStack(null).commit();
            }
        });
        return recyclerView;
    }
}
