/*
 * Stand-in for Google's ad service: what an InterstitialAd tells. Every callback does nothing
 * until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdOpened()
	{
	}

	public void onAdClosed()
	{
	}
}
