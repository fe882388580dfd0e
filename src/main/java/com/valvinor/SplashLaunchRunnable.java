/*
 * Launch-time branch: with a network available it starts SplashLoadTask, which loads the
 * categories and opens the home screen; otherwise it opens the error screen.
 */
package com.valvinor;

import android.content.Intent;

import com.valvinor.wallpaper.data.AppStatus;

class SplashLaunchRunnable implements Runnable {

    final WallpaperOneSplashActivity activity;

    SplashLaunchRunnable(WallpaperOneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppStatus checker = new AppStatus(activity);
        if (checker.isNetworkAvailable()) {
            new SplashLoadTask(activity).execute();
        } else {
            Intent errorIntent = new Intent(activity, ErrorActivity.class);
            errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK with CLEAR_TASK empties the current task, so going back from the error
            // screen cannot return to the splash screen.
            errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            errorIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Tells the error screen it came from launch, where the cleared task leaves no earlier
            // screen to return to.
            errorIntent.putExtra("FromLauncher", true);
            activity.startActivity(errorIntent);
        }
    }
}
