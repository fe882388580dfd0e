/*
 * Billing-setup callback for the home screen. When setup finishes it only queries the result's
 * success flag, and it starts no inventory query or screen change.
 */
package com.valvinor;

import com.valvinor.error.BillingResult;
import com.valvinor.error.BillingSetupListener;

class HomeBillingListener implements BillingSetupListener {

    final HomeScreenActivity activity;

    HomeBillingListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult billingResult) {
        billingResult.isSuccess();
    }
}
