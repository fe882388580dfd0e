/*
 * Background task for the error screen's retry. doInBackground loads categories through the
 * WallpaperRepository singleton on a worker thread. onPostExecute runs on the main thread only
 * after that load returns, then opens the home screen and finishes the error activity.
 */
package com.valvinor;

import android.content.Intent;
import android.os.AsyncTask;

import com.valvinor.wallpaper.data.WallpaperRepository;

class ErrorRetryTask extends AsyncTask<Void, Void, Void> {

    final ErrorActivity activity;

    ErrorRetryTask(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return initializeApp(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        openHome(aVoid);
    }

    protected Void initializeApp(Void... voids) {
        // The activity is handed to loadCategories; the task passes no result of its own, so the
        // Void result is null.
        WallpaperRepository.getInstance().loadCategories(activity);
        return null;

    }

    protected void openHome(Void aVoid) {

        Intent intent = new Intent(this.activity, HomeScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP removes screens above an existing home screen; this screen finishes, so
        // going back from home does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

}
