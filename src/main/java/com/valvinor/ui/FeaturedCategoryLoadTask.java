package com.valvinor.ui;

import android.os.AsyncTask;
import android.view.LayoutInflater;

import com.valvinor.R;
import com.valvinor.adapter.CategoryRowAdapter;
import com.valvinor.model.ImageBundle;

import java.util.List;

/**
 * Loads a home tab's first rows off the main thread, then shows them and starts loading more on
 * scroll.
 */
class FeaturedCategoryLoadTask extends AsyncTask<Void, Void, List<ImageBundle>> {

	final FeaturedHomeFragment fragment;

	FeaturedCategoryLoadTask(FeaturedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected List<ImageBundle> doInBackground(Void... params) {
		return fragment.loadCategories(fragment.pageLimit);
	}

	@Override
	protected void onPostExecute(List<ImageBundle> rows) {
		// The popular categories are read from the cache that this first load has filled.
		fragment.addHeader(LayoutInflater.from(fragment.getActivity()));
		fragment.categoryAdapter = new CategoryRowAdapter(fragment.getActivity(),
				R.layout.category_row, rows);
		fragment.categoryList.setAdapter(fragment.categoryAdapter);
		fragment.categoryList.setOnScrollListener(new LoadMoreScrollListener(this));
	}
}
