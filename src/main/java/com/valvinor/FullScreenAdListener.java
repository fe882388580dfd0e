/*
 * Shows the full-screen activity's interstitial ad as soon as its load completes, with no further
 * condition.
 */
package com.valvinor;

class FullScreenAdListener extends com.google.android.gms.ads.AdListener {

    final WallpaperFullScreenActivity activity;

    FullScreenAdListener(WallpaperFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
