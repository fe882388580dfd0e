package com.valvinor;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts Parse, with its local datastore on, against the backend that res/values/settings.xml
 * names.
 */
public class WallpaperOneApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build());
    }
}
