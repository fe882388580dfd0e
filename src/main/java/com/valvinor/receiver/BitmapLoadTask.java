/*
 * onPreExecute calls goAsync on the receiver, and doInBackground fetches the image through the
 * receiver's fetchBitmap. onPostExecute then attaches the image as a big picture to the receiver's
 * notification builder, posts the notification and finishes the pending result. The receiver's
 * context and notificationBuilder must be set before execute is called.
 */
package com.valvinor.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.valvinor.HomeScreenActivity;

/**
 * Downloads the notification image off the UI thread before showing the alert.
 */
class BitmapLoadTask extends AsyncTask {
    final ValvinorBroadCastReceiver receiver;
    /** Keeps the broadcast alive until the notification is posted. */
    BroadcastReceiver.PendingResult pendingResult;

    protected Bitmap downloadBitmap(String... url) {
        // Only the first URL passed to execute is used.
        return receiver.fetchBitmap(url[0]);
    }

    @Override
    protected void onPostExecute(Object result) {


        showNotification((Bitmap) result);
        pendingResult.finish();
    }

    @Override
    protected void onPreExecute() {
        pendingResult = receiver.goAsync();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadBitmap((String[]) params);
    }

    protected void showNotification(Bitmap bitmapImage) {
        receiver.notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmapImage));
        Intent resultIntent = new Intent(receiver.context, HomeScreenActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(receiver.context);
        stackBuilder.addParentStack(HomeScreenActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Tapping opens HomeScreenActivity on top of its parent stack. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        receiver.notificationBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotifyMgr = (NotificationManager) receiver.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        Notification notification = receiver.notificationBuilder.build();
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.ledARGB = Color.BLUE;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledOnMS = 100;
        notification.ledOffMS = 100;
        // The id is fixed at 100, so each new notification replaces the previous one instead of
        // adding another.
        mNotifyMgr.notify(100, notification);
    }

    BitmapLoadTask(ValvinorBroadCastReceiver receiver) {
        this.receiver = receiver;
    }
} // BitmapLoadTask
