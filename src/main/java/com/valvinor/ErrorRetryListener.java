/*
 * Retry button handler for the error screen. With a network available, a screen reached at launch
 * reruns the category load through ErrorRetryTask, and any other screen simply goes back; offline,
 * a click does nothing.
 */
package com.valvinor;

import android.view.View;

import com.valvinor.wallpaper.data.AppStatus;

class ErrorRetryListener implements View.OnClickListener {

    final ErrorActivity activity;

    private final AppStatus checker;

    ErrorRetryListener(ErrorActivity activity, AppStatus checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void onClick(View view) {
        if (checker.isNetworkAvailable()) {
            if (activity.fromLauncher) {
                new ErrorRetryTask(activity).execute();
            } else {
                activity.onBackPressed();
            }
        }

    }

}
