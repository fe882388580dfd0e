/*
 * Shows the splash layout and posts SplashLaunchRunnable to run on the main thread one second
 * after onCreate. Each onResume builds a new billing helper and starts its setup with
 * SplashBillingListener. onDestroy disposes the helper in the field, calls e.d and e.c, and
 * empties the app's cache directory.
 */
package com.valvinor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.apsalar.sdk.e;
import com.logging.errors.ErrorLogger;
import org.apache.commons.io.FileUtils;
import com.facebook.AppEventsLogger;
import com.valvinor.error.BillingHelper;

import java.io.IOException;

public class WallpaperOneSplashActivity extends Activity {

	BillingHelper billingHelper;

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		// Created on each resume, so the field holds the most recent helper.
		billingHelper = new BillingHelper(this,
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");
		billingHelper.startSetup(new SplashBillingListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_one_splash);
		e.a(this, "YOUR_APSALAR_API_KEY", "YOUR_APSALAR_SECRET");
		e.b("YOUR_FACEBOOK_APP_ID");
		// Handler on the main looper; the 1000 ms delay sets how long the splash stays before the
		// runnable runs.
		new Handler().postDelayed(new SplashLaunchRunnable(this), 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (null != billingHelper) {
				billingHelper.dispose();
			}
			billingHelper = null;
			e.d();
			e.c();
			// Clear application cache
			final java.io.File cacheDirectory = getApplicationContext()
					.getCacheDir();
			try {
				// Deletes the contents of the cache directory but keeps the directory itself. An
				// IOException here is logged by the inner catch.
				FileUtils.cleanDirectory(cacheDirectory);
			} catch (final IOException e) {
				ErrorLogger.logException(e);
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
}
