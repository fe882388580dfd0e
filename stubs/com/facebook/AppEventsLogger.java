package com.facebook;

import android.content.Context;

/**
 * Stand-in for Facebook app events: activation and deactivation are not reported anywhere.
 */
public class AppEventsLogger {

    public static void activateApp(Context context, String applicationId) {
    }

    public static void deactivateApp(Context context) {
    }
}
