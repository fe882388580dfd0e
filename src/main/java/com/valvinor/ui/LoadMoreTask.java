/*
 * Adds up to five more rows per run. onPreExecute shows the footer, doInBackground raises
 * pageLimit and fetches the rows not yet shown, and onPostExecute appends them, restores the
 * scroll position and clears loadingMore.
 */
package com.valvinor.ui;

import android.os.AsyncTask;

import com.valvinor.cache.SessionCache;

class LoadMoreTask extends AsyncTask<Void, Void, Void> {
	
	final FeaturedCategoryLoadTask host;

	LoadMoreTask(FeaturedCategoryLoadTask host) {
		this.host = host;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		host.fragment.categoryList.addFooterView(host.fragment.footerView);
	}

	@Override
	protected Void doInBackground(final Void... params) {
		host.fragment.pageLimit += 5;
		int previousCount = SessionCache.getInstance().size();
		// Example: pageLimit goes from 5 to 10. With 8 cached entries, 8 > 5, so rows 6 to 8 load.
		// With 5 cached, 5 > 5 fails and allLoaded is set; loadingMore then stays true, so no
		// further load starts.
		if (previousCount > host.fragment.pageLimit - 5) {
			host.fragment.categories = host.fragment.loadCategories(host.fragment.pageLimit);
		} else {
			host.fragment.allLoaded = true;
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLoad(result);
	}

	protected void finishLoad(Void result) {
		if (!host.fragment.allLoaded) {
			// Taken before the rows are added, so the list can return to the row the user was on.
			int savedPosition = host.fragment.categoryList.getLastVisiblePosition();
			host.fragment.categoryAdapter.addAll(host.fragment.categories);
			host.fragment.categoryAdapter.notifyDataSetChanged();
			// Scroll to last position
			host.fragment.categoryList.setSelectionFromTop(savedPosition, 0);
			host.fragment.categoryList.removeFooterView(host.fragment.footerView);
			host.fragment.loadingMore = false;
		} else {
			// all items are loaded
			host.fragment.categoryList.removeFooterView(host.fragment.footerView);
		}
	}
}
