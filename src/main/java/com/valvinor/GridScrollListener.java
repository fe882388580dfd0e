/*
 * Starts LoadMoreTask when the grid is scrolled to its last item. This happens only after the user
 * has touch-scrolled at least once, and only while the activity's loadingMore flag is false.
 */
package com.valvinor;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class GridScrollListener implements OnScrollListener {

	final CategoryGridViewActivity activity;
	int visibleItemCount;
	private int firstVisibleRow;
	private int scrollState;
	private boolean userScrolling;	

	GridScrollListener(CategoryGridViewActivity act) {
		activity = act;		
		// onScroll can fire without any touch, for example on layout when a short page shows its
		// last item. This flag keeps a load from starting before a real user scroll.
		userScrolling = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		this.scrollState = state;
		if (this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			userScrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstItem, int itemCount, int totalItemCount) {
		firstVisibleRow = firstItem;
		visibleItemCount = itemCount;
		// load the next page once the user has scrolled to the bottom
		if (userScrolling && firstVisibleRow + visibleItemCount == totalItemCount) {
			// Example: 12 items visible from item 8 of 20 gives 8 + 12 = 20, the bottom. The flag
			// is set here on the main thread before the task starts, so later scroll events don't
			// start a second load.
			if (!activity.loadingMore) {				
				activity.loadingMore = true;		
				new LoadMoreTask(activity).execute();				
			}
		}
	}
}
