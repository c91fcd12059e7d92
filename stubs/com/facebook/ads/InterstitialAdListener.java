/*
 * Stand-in for Facebook's ad service (no network): what an interstitial ad tells its listener.
 */
package com.facebook.ads;

public interface InterstitialAdListener
{
	void onAdLoaded(Ad ad);

	void onError(Ad ad, AdError error);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
