package com.apsalar.sdk;

import android.content.Context;

/**
 * Stand-in for the Apsalar analytics session calls (start, id, end): nothing is reported.
 */
public class e {

    public static void a(Context context, String apiKey, String secret) {
    }

    public static void b(String facebookAppId) {
    }

    public static void c() {
    }

    public static void d() {
    }
}
