package com.b.a;

import android.util.Log;

/**
 * Stand-in for the crash logger: messages and exceptions go to the device log only.
 */
public class d {

    public static void c(String message) {
        Log.w("CrashLogger", String.valueOf(message));
    }

    public static void a(Throwable throwable) {
        Log.w("CrashLogger", throwable);
    }
}
