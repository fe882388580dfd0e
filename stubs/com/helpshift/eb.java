package com.helpshift;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the Helpshift support screen: it only tells the user that support would open.
 */
public class eb {

    public static void a(Activity activity) {
        Toast.makeText(activity, "Contact Us: support screen", Toast.LENGTH_LONG).show();
    }
}
