package com.valvinor;

import android.os.AsyncTask;

class MediaScanTask extends AsyncTask<Void, Void, Void> {

    final WallpaperFullScreenActivity activity;

    MediaScanTask(WallpaperFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return scanInBackground(voids);
    }

    /**
     * Scans the saved wallpapers off the main thread. No result is passed on to onPostExecute.
     */
    protected Void scanInBackground(Void... voids) {
        activity.scanLocalWallpapers();
        return null;
    }
}
