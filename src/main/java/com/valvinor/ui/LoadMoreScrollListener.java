/*
 * Tracks the list's scroll. onScroll records the visible range. When onScrollStateChanged reports
 * idle with the last item on screen, it starts one LoadMoreTask, and the fragment's loadingMore
 * flag stops a second one from starting.
 */
package com.valvinor.ui;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	
	final FeaturedCategoryLoadTask host;
	private int scrollState;
    private int firstVisibleItem;
    private int visibleItemCount;
    int totalItemCount;

	LoadMoreScrollListener(FeaturedCategoryLoadTask host) {
		this.host = host;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		loadMoreIfIdle();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	private void loadMoreIfIdle() {

		// Example: first 3 plus visible 4 equals total 7, so the last row is on screen. A total of
		// 0, before anything is laid out, never loads.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			if (!host.fragment.loadingMore) {
				host.fragment.loadingMore = true;
				new LoadMoreTask(host).execute();
			}
		}
	}
