package com.valvinor.wallpaper.data;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * Network and foreground checks against the stored Context.
 */
public class AppStatus {



    public AppStatus(Context context) {
            this.context = context;

    }

    private Context context;

 
    /**
     * Leaves context null, so both checks throw NullPointerException.
     */
    public AppStatus() {
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
                  return true;
                }
        return false;
    }


    /**
     * True if the front running task has this package's activity on top.
     */
    public boolean isAppInForeground()
    {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);

        for (ActivityManager.RunningTaskInfo info : task)
        {
            if (info.topActivity.getPackageName().equalsIgnoreCase(context.getPackageName()))
            {
                // The front task has one of this app's activities on top.
                return true;
            }
        }
        // The front task does not belong to this app.
        return false;

    }


}
