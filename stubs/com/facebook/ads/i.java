/*
 * Stand-in for Facebook's interstitial ad: no network. a() loads it at once; b() shows it, which
 * is told as displayed and at once dismissed, as if the user dismissed it.
 */
package com.facebook.ads;

import android.content.Context;

public class i implements a
{
	private final String placementId;
	private l listener;
	private boolean loaded;

	public i(Context context, String placementId)
	{
		this.placementId = placementId;
	}

	/** Sets the listener. */
	public void a(l listener)
	{
		this.listener = listener;
	}

	/** Loads the ad and tells the listener's a(ad). */
	public void a()
	{
		loaded = true;
		if (listener != null) {
			listener.a(this);
		}
	}

	/** Shows a loaded ad, which is then used up: tells d(ad), then e(ad). */
	public void b()
	{
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.d(this);
			listener.e(this);
		}
	}
}
