package com.valvinor;

import android.os.AsyncTask;

class FullScreenInitTask extends AsyncTask<Void, Void, Void> {

    final WallpaperFullScreenActivity activity;

    FullScreenInitTask(WallpaperFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return refreshWallpaper(voids);
    }

    /**
     * Loads local wallpapers off the main thread. No result is passed on to onPostExecute.
     */
    protected Void refreshWallpaper(Void... voids) {
        activity.loadLocalWallpapers();
        return null;
    }
}
