/*
 * Stand-in for Facebook's ad service (no network): an ad, as its InterstitialAdListener is told
 * about it.
 */
package com.facebook.ads;

public interface Ad
{
}
