/*
 * Turns a push broadcast into an image notification. If the NotificationStatus preference is on
 * (default true) and the action matches, onReceive reads the title, description and image URL from
 * the JSON in the com.parse.Data extra. It then fills notificationBuilder, stores the context and
 * hands the URL to a BitmapLoadTask. That task reads both fields and calls fetchBitmap off the
 * main thread.
 */
package com.valvinor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.valvinor.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles push notification intents and renders a rich notification with the
 * remote wallpaper image fetched on a background thread.
 */
public class ValvinorBroadCastReceiver extends BroadcastReceiver {
    /**
     * Read by BitmapLoadTask, so both fields must be assigned in onReceive before the task is
     * executed.
     */
    NotificationCompat.Builder notificationBuilder;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            SharedPreferences preferences = context
                    .getSharedPreferences(
                            "WALLPAPER_V_PREFERENCES",
                            Context.MODE_PRIVATE);
            boolean isNotificationEnable = preferences.getBoolean(
                    "NotificationStatus", true);

            if (isNotificationEnable) {
                // An intent with no action throws here and is dropped by the outer catch, like any
                // other exception outside the JSON block.
                if (intent.getAction().equals("com.valvinor.UPDATE_INFO")) {
                    try {
                        this.context = context;
                        // A missing JSON key makes getString throw JSONException, which is caught
                        // below, so no task starts and no notification appears.
                        JSONObject json = new JSONObject(intent.getExtras()
                                .getString("com.parse.Data"));
                        notificationBuilder = new NotificationCompat.Builder(context);
                        notificationBuilder
                                .setSmallIcon(R.drawable.ic_launcher);

                        notificationBuilder.setContentTitle(json
                                .getString("wallpapertitle"));
                        notificationBuilder.setContentText(json
                                .getString("description"));
                        new BitmapLoadTask(ValvinorBroadCastReceiver.this).execute(new String[]{json.getString("imageurl")});

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Downloads the remote wallpaper bitmap, falling back to an HTTP client
     * request when the first decode yields no bitmap.
     */
    @SuppressWarnings("deprecation")
    final Bitmap fetchBitmap(String url) {
        InputStream in = null;
        Bitmap bitmap = null;
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Decodes at 1/16 of the width and height, so a 1600 x 1200 image becomes 100 x 75. The
        // HTTP fallback below passes no options and decodes at full size.
        bmOptions.inSampleSize = 16;
        bmOptions.inPurgeable = true;
        bmOptions.inJustDecodeBounds = false;
        try {
            in = new URL(url).openStream();
            try {
                bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
            } catch (Exception e) {
                // a failed decode falls through to the HTTP client request below
            }

            // Reached when the direct decode returned null or threw. The response body is buffered
            // in memory before decoding, and abort() then releases the connection.
            if (bitmap == null) {
                HttpGet request = new HttpGet(URI.create(url));
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = httpClient.execute(request);
                HttpEntity entity = response.getEntity();
                BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(
                        entity);
                bitmap = BitmapFactory.decodeStream(bufferedHttpEntity.getContent());
                request.abort();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the URL is malformed, openStream throws (which also skips the HTTP fallback),
        // or neither decode produces a bitmap.
        return bitmap;
    }


}
