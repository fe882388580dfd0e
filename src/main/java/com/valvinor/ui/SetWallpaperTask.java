/*
 * Calls the fragment's setAsWallpaper off the UI thread. When it returns, the fragment's
 * progressDialog is dismissed on the UI thread.
 */
package com.valvinor.ui;

import android.os.AsyncTask;

class SetWallpaperTask extends AsyncTask<Void, Void, Void> {
	final FullScreenFragment holder;
	SetWallpaperTask(FullScreenFragment holder) {
		this.holder = holder;
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		holder.setAsWallpaper();
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		dismissLoading(result);
		
	}
	
	protected void dismissLoading(Void result) {
		holder.progressDialog.dismiss();
		
	}
}
