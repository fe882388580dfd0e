package com.valvinor.error;

import com.android.vending.billing.InAppBillingService;

/**
 * The billing service's response code for one call, with a message.
 */
public class BillingResult
{

	private final int response;
	private final String message;

	public BillingResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public boolean isSuccess()
	{
		return response == InAppBillingService.RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}
}
