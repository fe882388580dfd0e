package com.c.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Pinterest pin builder: it opens the pin-create web page for the image, its
 * source and description in whatever app views web links. No SDK or app of Pinterest is used.
 */
public class a_2 {

    private static String clientId;
    private String imageUrl;
    private String sourceUrl;
    private String description;

    public static void d(String partnerId) {
        clientId = partnerId;
    }

    public void a(String url) {
        imageUrl = url;
    }

    public void b(String url) {
        sourceUrl = url;
    }

    public void c(String text) {
        description = text;
    }

    public void a(Context context) {
        Uri uri = Uri.parse("https://www.pinterest.com/pin/create/button/").buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("media", imageUrl)
                .appendQueryParameter("url", sourceUrl)
                .appendQueryParameter("description", description).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
