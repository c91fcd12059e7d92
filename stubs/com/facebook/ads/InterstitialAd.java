/*
 * Stand-in for Facebook's interstitial ad: no network. loadAd() loads it at once; show() shows it,
 * which is told as displayed and at once dismissed, as if the user dismissed it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad
{
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId)
	{
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
	}

	/** Loads the ad and tells the listener's onAdLoaded. */
	public void loadAd()
	{
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	/** Shows a loaded ad, which is then used up: tells onInterstitialDisplayed, then onInterstitialDismissed. */
	public void show()
	{
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onInterstitialDisplayed(this);
			listener.onInterstitialDismissed(this);
		}
	}
}
