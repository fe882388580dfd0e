/*
 * Runs FullScreenFragment.scanLocalWallpapers on a background thread and returns no result.
 */
package com.valvinor.ui;

import android.os.AsyncTask;

class MediaScanTask extends AsyncTask<Void, Void, Void> {
	final FullScreenFragment holder;
	MediaScanTask(FullScreenFragment holder) {
		this.holder = holder;
	}
	@Override
	protected Void doInBackground( final Void ... args )
	{
		holder.scanLocalWallpapers();
		return null;
	}
}
