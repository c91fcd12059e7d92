/*
 * Stand-in for Facebook's ad service (no network): why an ad failed; b() gives the message.
 */
package com.facebook.ads;

public class c
{
	private final String message;

	public c(String message)
	{
		this.message = message;
	}

	public String b()
	{
		return message;
	}
}
