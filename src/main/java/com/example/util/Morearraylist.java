/*
 * Builds a fixed four-entry list of ItemMore objects, each pairing a string resource with a
 * drawable looked up by name at runtime, in the order top_shared_img, top_fav_img, action_fav,
 * action_about.
 */
package com.example.util;

import android.content.Context;

import com.belralia.tamilvanakkam.R;
import com.example.item.ItemMore;

import java.util.ArrayList;
import java.util.List;

public class Morearraylist {
	  public static List<ItemMore> getMoreData(Context context) {

	      List<ItemMore> listMoreData = new ArrayList<ItemMore>();
	      // getIdentifier resolves the drawable by name at runtime and returns 0 when no such
	      // drawable exists, so a renamed drawable gives an ItemMore with id 0 instead of a build
	      // error.
	      int image = context.getResources().getIdentifier("@drawable/ic_top_share_img" , null, context.getPackageName());
	      ItemMore item;

	      item = new ItemMore(context.getResources().getString(R.string.top_shared_img) , image);
	      listMoreData.add(item);

	      image = context.getResources().getIdentifier("@drawable/ic_top_fav_img" , null, context.getPackageName());
	      item = new ItemMore(context.getResources().getString(R.string.top_fav_img) , image);
	      listMoreData.add(item);

	      image = context.getResources().getIdentifier("@drawable/ic_favourite" , null, context.getPackageName());
	      item = new ItemMore(context.getString(R.string.action_fav), image);
	      listMoreData.add(item);

	      image = context.getResources().getIdentifier("@drawable/ic_infod" , null, context.getPackageName());
	      item = new ItemMore(context.getResources().getString(R.string.action_about) , image);
	      listMoreData.add(item);

	      return listMoreData;
	  }

}
