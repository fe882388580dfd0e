/*
 * Loads the first page of a category's images into the grid activity's images field, off the main
 * thread. Then, on the main thread, it sets a new grid adapter if anything came back, and always
 * dismisses the loading dialog.
 */
package com.valvinor;

import android.os.AsyncTask;

import com.logging.errors.ErrorLogger;

class InitialLoadTask extends AsyncTask<Void, Void, Void> {

	final CategoryGridViewActivity activity;

	InitialLoadTask(CategoryGridViewActivity act) {
		    activity = act;
	}
	
	@Override
	protected Void doInBackground(Void... params) {	
		// Written on the worker thread and read in onPostExecute, which AsyncTask runs after this
		// method returns.
		activity.images = this.activity.loadCategoryImages(activity.loadedCount);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			if (activity.images != null && activity.images.size() > 0) {
				activity.gridAdapter = new CategoryGridAdapter(
						this.activity, activity, activity.images);
				activity.gridView.setAdapter(activity.gridAdapter);
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		// Outside the try so the dialog closes even when the load returned nothing or setting the
		// adapter failed.
		activity.progressDialog.dismiss();
	}
}
