/*
 * Handles the home screen's purchase query result. A failed query does nothing. A successful one
 * that contains the "wallpaperone.adfree" purchase shows a toast, waits about a second and starts
 * the splash activity. A successful result without that purchase also leaves everything unchanged.
 */
package com.valvinor;

import android.content.Intent;

import com.valvinor.error.BillingResult;
import com.valvinor.error.PurchaseInventory;
import com.valvinor.error.PurchaseListener;

class HomePurchaseListener implements PurchaseListener {

    final HomeScreenActivity activity;

    HomePurchaseListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseQueried(BillingResult billingResult, PurchaseInventory newInventory) {

                        /*
                        Common Purchase Success Code
                         */
        if (billingResult.isFailure()) {
            //TODO: Handle Purchase Error
        } else if (newInventory.hasPurchase("wallpaperone.adfree")) {

            android.widget.Toast.makeText(activity.getApplicationContext(), "Purchase Successful, Restarting application.", android.widget.Toast.LENGTH_LONG).show();

            try {
                // The one-second sleep holds whichever thread delivered this callback; an
                // interrupt is only printed, and the splash screen is still started.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(activity.getApplicationContext(), WallpaperOneSplashActivity.class);
            activity.startActivity(intent);

        }
    }
}
