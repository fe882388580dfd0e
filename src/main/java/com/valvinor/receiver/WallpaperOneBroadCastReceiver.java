package com.valvinor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvinor.ErrorActivity;
import com.valvinor.wallpaper.data.AppStatus;

/**
 * Opens the application error screen when the app is in the foreground but
 * network connectivity is unavailable.
 */
public class WallpaperOneBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppStatus appStatus = new AppStatus(context);
        if (appStatus.isAppInForeground() && !appStatus.isNetworkAvailable()) {
            Intent errorIntent = new Intent(context, ErrorActivity.class);
            // Required when starting an activity from a receiver's Context, which is not an
            // Activity.
            errorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(errorIntent);
        }
    }

}
