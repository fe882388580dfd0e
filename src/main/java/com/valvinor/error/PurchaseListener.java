package com.valvinor.error;

/**
 * Told on the main thread what an inventory query found.
 */
public interface PurchaseListener
{

	void onPurchaseQueried(BillingResult billingResult, PurchaseInventory newInventory);
}
