package com.logging.errors;

import android.util.Log;

/**
 * Stand-in for the error reporting service: errors go to the device log only.
 */
public class ErrorLogger {

    public static void logException(Exception exception) {
        Log.e("ErrorLogger", "error", exception);
    }

    public static void logMessage(String message) {
        Log.e("ErrorLogger", String.valueOf(message));
    }
}
