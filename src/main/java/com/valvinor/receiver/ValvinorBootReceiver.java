/*
 * On each broadcast, cancels any alarm for ParseLocalDatastoreCacheService and sets a repeating
 * RTC_WAKEUP alarm whose first start is the current time.
 */
package com.valvinor.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvinor.services.ParseLocalDatastoreCacheService;

/**
 * Schedules the alarm that starts ParseLocalDatastoreCacheService.
 */
public class ValvinorBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent alarmIntent = new Intent(context, ParseLocalDatastoreCacheService.class);
        // Request code 0 and FLAG_UPDATE_CURRENT give an equal PendingIntent on every call, which
        // is what lets cancel match the alarm set on an earlier receive.
        PendingIntent pIntent = PendingIntent.getService(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager service = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Cancel alarms
        service.cancel(pIntent);
        service.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                0,
                pIntent);
    }
}
