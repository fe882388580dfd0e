package com.valvinor.error;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

/**
 * Talks to the Play Store's billing service: setup, the inventory query and the buy screen. A
 * purchase counts only when the service lists it among the user's purchases.
 */
public class BillingHelper
{

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int purchaseRequestCode = -1;

	public BillingHelper(Context context, String base64PublicKey)
	{
		this.context = context.getApplicationContext();
	}

	public void startSetup(BillingSetupListener listener)
	{
		int response = InAppBillingService.isBillingSupported(context);
		listener.onSetupFinished(new BillingResult(response, "Billing setup"));
	}

	/**
	 * Answers on the main thread after this call returns, as the service does.
	 */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			final PurchaseListener listener)
	{
		final PurchaseInventory inventory = new PurchaseInventory(
				InAppBillingService.getPurchases(context));
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onPurchaseQueried(new BillingResult(InAppBillingService.RESULT_OK,
						"Inventory refresh"), inventory);
			}
		});
	}

	/**
	 * Opens the store's buy screen; its result comes back to the activity's onActivityResult.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode)
	{
		purchaseRequestCode = requestCode;
		activity.startActivityForResult(InAppBillingService.getBuyIntent(context, sku), requestCode);
	}

	/**
	 * True only for the result of a buy screen that this helper opened.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return requestCode == purchaseRequestCode;
	}

	/**
	 * Drops the answers not yet delivered.
	 */
	public void dispose()
	{
		handler.removeCallbacksAndMessages(null);
	}
}
