/*
 * Opens CategoryViewPagerActivity when a grid cell is tapped. It passes the tapped position and
 * the URLs of every image currently loaded in the grid activity, in their current order.
 */
package com.valvinor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valvinor.model.ImageUrl;

import java.util.ArrayList;

class GridItemClickListener implements OnItemClickListener {

	final CategoryGridViewActivity activity;

	GridItemClickListener(CategoryGridViewActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rebuilt on each tap so it matches the images list after paging or shuffling. The
		// position indexes into it because the grid adapter was built from that same list.
		activity.imageUrls = new ArrayList<String>();
		for (ImageUrl imgurl : activity.images) {
			activity.imageUrls.add(imgurl.getUrl());
		}
		Intent intent = new Intent(activity, CategoryViewPagerActivity.class);
		intent.putExtra("categoryId", activity.categoryId);
		intent.putExtra("selecteditem", position);
		intent.putStringArrayListExtra("imageurllist",
				activity.imageUrls);
		activity.startActivity(intent);
	}
}
