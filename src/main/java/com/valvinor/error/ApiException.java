/*
 * Wraps a BillingResult as a checked exception. Every constructor ends in the (result, cause) one,
 * which takes its message from the result and stores the result for getError.
 */
package com.valvinor.error;

/**
 * An exception that carries a {@link BillingResult}.
 */
public class ApiException extends Exception
{

	BillingResult mError;

	public ApiException(BillingResult error)
	{
		this(error, null);
	}

	public ApiException(int status, String message)
	{
		this(new BillingResult(status, message));
	}

	public ApiException(BillingResult error, Exception cause)
	{
		super(error.getMessage(), cause);
		mError = error;
	}

	public ApiException(int status, String message, Exception cause)
	{
		this(new BillingResult(status, message), cause);
	}

	public BillingResult getError()
	{
		return mError;
	}

}
