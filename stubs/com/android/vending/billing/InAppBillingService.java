package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Store's in-app billing service, keeping its records in a preferences
 * file of its own. It answers unpaid: it holds no purchase until a test's own call to
 * recordPurchase puts one there, and its buy screen takes no payment.
 */
public class InAppBillingService {

    public static final int RESULT_OK = 0;

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("play_billing_stand_in", Context.MODE_PRIVATE);
    }

    /** For tests only: the Play Store recording a paid purchase of the sku. */
    public static void recordPurchase(Context context, String sku) {
        store(context).edit().putBoolean(sku, true).commit();
    }

    public static int isBillingSupported(Context context) {
        return RESULT_OK;
    }

    public static List<String> getPurchases(Context context) {
        return new ArrayList<String>(store(context).getAll().keySet());
    }

    /** The intent of the store's buy screen for the sku. */
    public static Intent getBuyIntent(Context context, String sku) {
        return new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
    }
}
