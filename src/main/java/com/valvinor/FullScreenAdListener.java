package com.valvinor;

/**
 * Forwards the overridden callback to the activity's interstitialAd field.
 */
class FullScreenAdListener extends com.google.android.gms.ads.a_2 {

    final WallpaperFullScreenActivity activity;

    FullScreenAdListener(WallpaperFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.interstitialAd.a();
    }
}
