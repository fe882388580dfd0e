/*
 * Only the first string given to execute is searched. On the main thread, the results become a
 * fresh LikesAdapter on the fragment's grid.
 */
package com.valvinor.ui;

import android.os.AsyncTask;

import com.valvinor.model.ImageUrl;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.util.List;

/**
 * Searches off the main thread, then shows the results in the fragment's grid.
 */
class SearchTask extends AsyncTask<String, Void, List<ImageUrl>> {

	final SearchFragment holder;

	SearchTask(SearchFragment holder) {
		this.holder = holder;
	}

	@Override
	protected List<ImageUrl> doInBackground(String... searchText) {
		// execute must receive at least one string, or this throws ArrayIndexOutOfBoundsException.
		return WallpaperRepository.getInstance().searchWallpapers(searchText[0]);
	}

	@Override
	protected void onPostExecute(List<ImageUrl> results) {
		// A new adapter for each search replaces the earlier results instead of appending to them.
		holder.gridView.setAdapter(new LikesAdapter(holder, holder.getActivity(), results));
	}
}
