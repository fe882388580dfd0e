/*
 * Shares the current wallpaper to an app chosen by a key. On a worker thread it downloads the
 * bitmap through the activity and hands it to the WhatsApp share method or to the generic
 * app-share method.
 */
package com.valvinor;

import android.os.AsyncTask;

class ShareAsyncTask extends AsyncTask<String, Void, Void> {

    final WallpaperFullScreenActivity activity;

    ShareAsyncTask(WallpaperFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... message) {

        return shareToApp(message);
    }

    protected Void shareToApp(String... message) {

        // Needs at least one non-null argument. A key other than "whatsapp", "twitter" or
        // "facebook" downloads nothing and shares nothing.
        if (message[0].equals("whatsapp")) {
            activity.shareToWhatsApp(activity.downloadBitmap());
        } else if (message[0].equals("twitter")) {
            activity.shareToApps("com.twitter.android",
                    activity.downloadBitmap());
        } else if (message[0].equals("facebook")) {
            activity.shareToApps("facebook",
                    activity.downloadBitmap());
        }
        return null;
    }


}
