/*
 * Launch loader. doInBackground loads categories through the WallpaperRepository singleton on a
 * worker thread. onPostExecute then opens the home screen on the main thread once that load has
 * returned.
 */
package com.valvinor;

import android.content.Intent;
import android.os.AsyncTask;

import com.valvinor.wallpaper.data.WallpaperRepository;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {

    final WallpaperOneSplashActivity activity;

    SplashLoadTask(WallpaperOneSplashActivity activity) {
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

        WallpaperRepository.getInstance().loadCategories(activity);
        return null;

    }

    protected void openHome(Void aVoid) {

        Intent mainIntent = new Intent(this.activity, HomeScreenActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Combined with NEW_TASK, CLEAR_TASK removes every activity in the task, the splash screen
        // included, before home starts. The splash screen therefore needs no finish call, and
        // going back from home exits.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(mainIntent);
    }

}
