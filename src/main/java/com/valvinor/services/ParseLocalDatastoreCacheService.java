package com.valvinor.services;

import android.app.IntentService;
import android.content.Intent;

import com.logging.errors.ErrorLogger;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Started by the alarm that ValvinorBootReceiver sets: empties the local-datastore pins that
 * WallpaperRepository reads, so its next reads go to the server again.
 */
public class ParseLocalDatastoreCacheService extends IntentService {

    private static final String[] PINS = { "categoryinfo", "wallpaperinfo",
            "featuredimageinfo", "topimageinfo", "newimageinfo" };

    public ParseLocalDatastoreCacheService() {
        super("ParseLocalDatastoreCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            for (String pin : PINS) {
                ParseObject.unpinAll(pin);
            }
            // fetchCategories pins under the default name
            ParseObject.unpinAll();
        } catch (ParseException e) {
            ErrorLogger.logException(e);
        }
    }
}
