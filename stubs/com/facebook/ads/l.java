/*
 * Stand-in for Facebook's ad service (no network): what an ad tells its listener.
 */
package com.facebook.ads;

public interface l
{
	/** The ad is loaded. */
	void a(a ad);

	/** The ad failed to load. */
	void a(a ad, c error);

	/** The ad was clicked. */
	void b(a ad);

	/** The ad's impression was logged. */
	void c(a ad);

	/** The ad is displayed. */
	void d(a ad);

	/** The ad was dismissed. */
	void e(a ad);
}
