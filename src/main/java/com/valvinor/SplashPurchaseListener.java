/*
 * Records purchase status after a successful inventory query. The listener reaches the splash
 * activity through SplashBillingListener and stores, in private preferences, whether
 * "wallpaperone.adfree" is owned.
 */
package com.valvinor;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvinor.error.BillingResult;
import com.valvinor.error.PurchaseInventory;
import com.valvinor.error.PurchaseListener;

class SplashPurchaseListener implements PurchaseListener {

    final SplashBillingListener listener;

    SplashPurchaseListener(SplashBillingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPurchaseQueried(BillingResult billingResult, PurchaseInventory newInventory) {

        if (!billingResult.isFailure()) {

            boolean isAppPurchased =  newInventory.hasPurchase("wallpaperone.adfree");

            SharedPreferences prefs = listener.activity.getSharedPreferences("WALLPAPER_V_PREFERENCES",
                    Context.MODE_PRIVATE);
            // Writes false as well as true, so each successful query overwrites the flag; commit
            // writes synchronously. A failed query leaves the previous value in place.
            prefs.edit().putBoolean("isApplicationPurchased", isAppPurchased).commit();
        }
    }
}
