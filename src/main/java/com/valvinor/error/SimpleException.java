/*
 * Checked exception that carries only an optional message.
 */
package com.valvinor.error;

public class SimpleException extends Exception
{

	public SimpleException()
	{}

	public SimpleException(String message)
	{
		super(message);
	}
}
