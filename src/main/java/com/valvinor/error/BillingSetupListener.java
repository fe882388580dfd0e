package com.valvinor.error;

/**
 * Told when BillingHelper has reached the billing service, or failed to.
 */
public interface BillingSetupListener
{

	void onSetupFinished(BillingResult billingResult);
}
