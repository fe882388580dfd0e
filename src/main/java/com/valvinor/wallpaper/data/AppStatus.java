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
     * True if any running task, not just the front one, has this package's activity on top.
     */
    public boolean isAppInForeground()
    {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo info : task)
        {
            if (info.topActivity.getPackageName().toString().equalsIgnoreCase(context.getPackageName().toString()))
            {
                // A running task has one of this app's activities on top.
                return true;
            }
        }
        // No running task belongs to this app.
        return false;

    }


}
