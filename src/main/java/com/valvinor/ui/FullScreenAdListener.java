/*
 * Shows the interstitial held by the given fragment as soon as its ad finishes loading, so a load
 * request leads straight to display.
 */
package com.valvinor.ui;

import com.google.android.gms.ads.AdListener;

class FullScreenAdListener extends AdListener {
	
	final FullScreenFragment fragment;

	FullScreenAdListener(FullScreenFragment fragment) {
		this.fragment = fragment;
	}

	// Shows the interstitial ad
	@Override
	public void onAdLoaded() {
		fragment.interstitialAd.show();
	}
}
