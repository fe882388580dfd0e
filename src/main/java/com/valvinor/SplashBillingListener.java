/*
 * Once billing setup succeeds, this queries the inventory for the single "wallpaperone.adfree"
 * item and routes the answer to SplashPurchaseListener. A failed setup starts no query, so any
 * stored purchase flag stays as it was.
 */
package com.valvinor;

import java.util.ArrayList;
import java.util.List;

import com.valvinor.error.BillingResult;
import com.valvinor.error.BillingSetupListener;

class SplashBillingListener implements BillingSetupListener {

    final WallpaperOneSplashActivity activity;

    SplashBillingListener(WallpaperOneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult billingResult) {

        if (billingResult.isSuccess()) {

            List<String> skuList = new ArrayList<>();
            skuList.add("wallpaperone.adfree");

            activity.billingHelper.queryInventoryAsync(true, skuList, new SplashPurchaseListener(this));
        }
    }
}
