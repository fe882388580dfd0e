/*
 * Fetches a larger page of a category's images for the grid and shows the activity's spinner while
 * it runs. GridScrollListener sets loadingMore before starting this task, and onPostExecute clears
 * it when a page was requested.
 */
package com.valvinor;

import android.os.AsyncTask;
import android.view.View;

class LoadMoreTask extends AsyncTask<Void, Void, Void> {	
	
	  final CategoryGridViewActivity activity;
	  LoadMoreTask(CategoryGridViewActivity act) 
	  {
		  activity = act;
	  }
		
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		activity.spinner.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		// Example with totalCount 45: loadedCount goes from 20 to 40 (40 - 45 = -5, load), then to
		// 60 (15, load), then to 80 (35, end reached).
		activity.loadedCount = activity.loadedCount + 20;
		if (activity.loadedCount - CategoryGridViewActivity.totalCount >= 20)
		{
			activity.reachedEnd = true;
		} 
		else 
		{
			activity.images = activity.loadCategoryImages(activity.loadedCount);
		}

		return null;
	}
	@Override
	protected void onPostExecute(Void result)
	{
		if (!activity.reachedEnd) 
		{
			if (activity.images != null && activity.images.size() > 0) 
			{
				// The last visible position is saved and restored after the adapter swap, because
				// setting a new adapter would return the grid to the top.
				int currentVisibleRow = activity.gridView.getLastVisiblePosition();
				activity.gridAdapter = new CategoryGridAdapter(activity, activity,activity.images);
				activity.gridView.setAdapter(activity.gridAdapter);
				activity.gridView.setSelection(currentVisibleRow);
			}
			activity.progressDialog.dismiss();
			activity.spinner.setVisibility(View.GONE);
			activity.loadingMore = false;
		} 
		else 
		{
			activity.spinner.setVisibility(View.GONE);
		}
	}
}
