/*
 * Applies the wallpaper off the main thread. doInBackground calls the activity's setAsWallpaper,
 * and onPostExecute, which runs on the main thread after that returns, dismisses the activity's
 * progress dialog.
 */
package com.valvinor;

import android.os.AsyncTask;

class SetWallpaperTask extends AsyncTask<Void,Void,Void>{

    final WallpaperFullScreenActivity activity;

    SetWallpaperTask(WallpaperFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return setWallpaperInBackground(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        dismissProgress(aVoid);
    }

    protected Void setWallpaperInBackground(Void... voids){
        activity.progressDialog.setView(null);
        activity.setAsWallpaper();

        return null;
    }

    protected void dismissProgress(Void aVoid){

        // Runs only after setAsWallpaper returns, so the dialog stays up for the whole operation.
        activity.progressDialog.dismiss();

    }
}
